/*
 * Feeds the carousel of the user's own group buys or final payments, showing a product image and
 * title per row, while the base class adds the ticking countdown. Because loopAbove is 1, two or
 * more entries loop endlessly, with an item count of Integer.MAX_VALUE and the position taken
 * modulo size. A single entry is shown once.
 */
package app.zalletix.zpage.groupbuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.zalletix.R;
import app.zalletix.entity.resulte.GroupBuyMeBean;
import app.zalletix.zpage.decoration.Decoration;

/**
 * 我的拼团/待付尾款轮播：商品图、标题、剩余时间；多于1条时无限循环，剩余时间每秒刷新
 */
public class AutoRollMeAdapter extends BaseAutoRollAdapter<GroupBuyMeBean, AutoRollMeAdapter.AutoRollMeViewHolder> {

    public AutoRollMeAdapter(Context context) {
        // 1 means looping starts at two entries, one lower than the product-detail carousel.
        super(context, 1);
    }

    @NonNull
    @Override
    public AutoRollMeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AutoRollMeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_buy_me_roll, parent, false));
    }

    @Override
    protected void bind(AutoRollMeViewHolder holder, GroupBuyMeBean bean) {
        holder.tvTitle.setText(bean.getTitle());
        // Loads the product picture at 120 by 120 through the shared decoration helper, with
        // default request options and no listener.
        Decoration.dealPic(holder.itemView.getContext(), bean.getCommodityUrl(), holder.ivCommodity, 120, 120, Decoration.createRequestOptions(), null);
    }

    @Override
    protected String getEndTime(GroupBuyMeBean bean) {
        return bean.getEndTime();
    }

    static class AutoRollMeViewHolder extends RollViewHolder<GroupBuyMeBean> {
        ImageView ivCommodity;
        TextView tvTitle;

        /**
         * Only the image and title are looked up here; the countdown view comes from
         * RollViewHolder.
         */
        AutoRollMeViewHolder(View itemView) {
            super(itemView);
            ivCommodity = itemView.findViewById(R.id.iv_roll_commodity);
            tvTitle = itemView.findViewById(R.id.tv_roll_title);
        }
    }
}
