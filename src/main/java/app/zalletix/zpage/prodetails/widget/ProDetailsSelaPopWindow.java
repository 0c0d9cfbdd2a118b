/*
 * Lists promotions in a popup. initView puts a RecyclerView with PromotionAdapter into the content
 * view, and setData feeds rows to it. Each row shows a label, the promotion name and a line with
 * the buy limit and end time. While the popup is showing, the window behind it is dimmed through
 * lightOff, and the dimming is set back to 1.0 on dismiss, in both cases only when the context is
 * an Activity.
 */
package app.zalletix.zpage.prodetails.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.draleria.bussinessutils.base.BasePopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情的促销列表: 每个活动显示类型标签、名称、限购和结束时间。
 */
public class ProDetailsSelaPopWindow extends BasePopupWindow {

    /**
     * Created in initView, so setData relies on initView having run first.
     */
    private PromotionAdapter adapter;

    public ProDetailsSelaPopWindow(Context context, int animStyle) {
        super(context, R.layout.pop_pro_details_sela, animStyle);
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = mContentView.findViewById(R.id.rv_promotion);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PromotionAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        mContentView.findViewById(R.id.tv_promotion_close).setOnClickListener(v -> dismiss());
        // Undoes the dimming done in showAtLocation, whichever way the popup is closed.
        setOnDismissListener(() -> {
            if (mContext instanceof Activity) {
                lightOff((Activity) mContext, 1.0f);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mContext instanceof Activity) {
            lightOff((Activity) mContext);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    public void setData(List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> list) {
        // A null list becomes an empty one, which clears the rows.
        adapter.setNewData(list == null ? new ArrayList<>() : list);
    }

    private static class PromotionAdapter extends BaseQuickAdapter<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean, BaseViewHolder> {

        PromotionAdapter() {
            super(R.layout.item_pro_details_sela);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean item) {
            // The item's own label wins; otherwise it is looked up by promotion type, with 促销 when
            // the type has no entry.
            String label = !TextUtils.isEmpty(item.getLabel()) ? item.getLabel() : Constants.promotionTypeSpareArray.get(item.getPromotionType(), "促销");
            helper.setText(R.id.tv_promotion_label, label);
            helper.setText(R.id.tv_promotion_name, item.getPromotionName());
            StringBuilder info = new StringBuilder();
            // With a limit of 2 and no end time the line reads 限购2件 followed by two spaces; with
            // neither a limit nor an end time it is empty.
            if (item.getLimitBuyNum() > 0) info.append("限购").append(item.getLimitBuyNum()).append("件  ");
            if (!TextUtils.isEmpty(item.getEndTime())) info.append(item.getEndTime()).append(" 结束");
            helper.setText(R.id.tv_promotion_info, info.toString());
        }
    }
}
