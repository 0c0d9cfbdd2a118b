/*
 * Contract for turning one decoration module, together with its extra data, into a vlayout
 * DelegateAdapter adapter that is appended to the caller's adapter list.
 */
package app.zalletix.common.base;

import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

/**
 * 装修模块的处理：把一个模块转成 vlayout 的 Adapter 加到 adapters 里
 */
public interface BaseDecorationHelper {

    void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity extendEntity);
}
