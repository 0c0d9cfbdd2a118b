/*
 * Adds a countdown timer row for a decoration module. Only style 1 is handled, and only its first
 * detail is read: its value is parsed as JSON into timer settings, which go with the extend entity
 * to a CountDownTimerAdapter.
 */
package app.zalletix.zpage.decoration.help;

import android.text.TextUtils;

import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.entity.resulte.DecorationEntity.DecorationDetail;
import app.zalletix.entity.resulte.DecorationEntity.DecorationModule;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DecorationTimerEntity;
import app.zalletix.zpage.decoration.adapter.CountDownTimerAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;

import java.util.List;

public class CountDownTimerHelper implements BaseDecorationHelper {
    /**
     * Created on the first call and reused by later ones.
     */
    private Gson gson;

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> mAdapters, DecorationModule decorationModule, DecorationExtendEntity detailEntity) {
        if (decorationModule == null) {
            return;
        }
        if (gson == null) {
            gson = new Gson();
        }
        int style = decorationModule.getStyle();
        //仅处理样式1
        if (style == 1) {
            DecorationDetail decorationDetail;
            List<DecorationDetail> decorationDetails = decorationModule.getDetails();
            // Nothing is added when the details are empty, the first detail is null or its value
            // is empty.
            if (!ListUtils.isEmpty(decorationDetails)) {
                decorationDetail = decorationDetails.get(0);
                if (decorationDetail != null && !TextUtils.isEmpty(decorationDetail.getValue())) {
                    DecorationTimerEntity decorationTimerEntity = gson.fromJson(decorationDetail.getValue(), DecorationTimerEntity.class);
                    // Gson returns null for a value such as "null", which is skipped.
                    if (decorationTimerEntity != null) {
                        mAdapters.add(new CountDownTimerAdapter(decorationTimerEntity, detailEntity));
                    }
                }
            }
        }
    }
}
