/*
 * Feeds the product-detail group-buy carousel. Each row shows a group leader's name, the first
 * member's avatar and how many people are still needed. The shared base class supplies the
 * countdown, the one-second refresh and the looping. With loopAbove set to 2, three or more groups
 * make the item count Integer.MAX_VALUE and positions wrap by modulo, while one or two groups are
 * shown once each.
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
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.GroupBuyInfoBean;

/**
 * 商品详情拼团轮播：团长头像、昵称、还差人数、剩余时间、去拼团。
 * 多于2个团时无限循环（位置对数据取模），剩余时间每秒刷新
 */
public class AutoRollAdapter extends BaseAutoRollAdapter<GroupBuyInfoBean.ListBean, AutoRollAdapter.AutoRollViewHolder> {

    public AutoRollAdapter(Context context) {
        // 多于2个团时循环滚动
        super(context, 2);
    }

    @NonNull
    @Override
    public AutoRollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AutoRollViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_buy_roll, parent, false));
    }

    @Override
    protected void bind(AutoRollViewHolder holder, GroupBuyInfoBean.ListBean bean) {
        // Filled on every bind because a recycled holder may arrive carrying another group's
        // values.
        holder.tvName.setText(bean.getHeadName());
        holder.tvLeave.setText("还差" + bean.getNeedPeopleNum() + "人成团");
        // The avatar comes from the first entry of the member list; with no members no image is
        // loaded and the view keeps whatever it already shows.
        if (bean.getProcessGroupDetailVoList() != null && !bean.getProcessGroupDetailVoList().isEmpty()) {
            GlideNUtils.loadIcon(holder.ivAvator, bean.getProcessGroupDetailVoList().get(0).getCustomerLogo());
        }
    }

    @Override
    protected String getEndTime(GroupBuyInfoBean.ListBean bean) {
        // Read by the base class on every tick to work out the remaining seconds.
        return bean.getEndTime();
    }

    static class AutoRollViewHolder extends RollViewHolder<GroupBuyInfoBean.ListBean> {
        ImageView ivAvator;
        TextView tvName;
        TextView tvLeave;

        /**
         * The countdown view is found by the base constructor, so this one only looks up the
         * avatar, name and shortfall views of item_group_buy_roll.
         */
        AutoRollViewHolder(View itemView) {
            super(itemView);
            ivAvator = itemView.findViewById(R.id.iv_roll_avator);
            tvName = itemView.findViewById(R.id.tv_roll_name);
            tvLeave = itemView.findViewById(R.id.tv_roll_leave);
        }
    }
}
