/*
 * Single callback that delivers the whole list of platform categories at once.
 */
package app.zalletix.presenter.calssify;

import app.zalletix.entity.resulte.PlatformClassifyResult;
import java.util.List;

/**
 * 平台分类回调
 */
public interface ClassifyView {
    void getCategoryList(List<PlatformClassifyResult> platformClassifyResults);
}
