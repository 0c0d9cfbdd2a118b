/*
 * Binds a list of coupons to a horizontal strip, with one text per coupon showing its usage rule.
 * setList swaps the backing list and redraws every row. onBindViewHolder builds the rule text:
 * type 4 gets a fixed freight label and other types go through CouponUtil. When that text is null
 * or empty, the coupon name is shown instead.
 */
package app.zalletix.zpage.shopcart.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.CouponUtil;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.zpage.decoration.Decoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车顶部横向的优惠券条，每张券显示使用规则（满减、折扣或运费券）。
 */
public class ShopCouponAdapter extends RecyclerView.Adapter<ShopCouponAdapter.ShopCouponHolder> {

    private List<CouponNewVo> mList = new ArrayList<>();

    public void setList(List<CouponNewVo> list) {
        // A null list becomes an empty one, so getItemCount and get never see null. A non-null
        // list is kept by reference, and the caller's later changes show only after another
        // notify.
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public ShopCouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopCouponHolder(Decoration.createView(parent.getContext(), R.layout.item_shop_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(ShopCouponHolder holder, int position) {
        CouponNewVo coupon = mList.get(position);
        String rule;
        if (coupon.getType() == 4) {
            rule = "运费券";
        } else {
            // A missing required amount is passed as "0", so CouponUtil always gets a value.
            rule = CouponUtil.getCouponCommodityPageTitle(coupon.getType(),
                    coupon.getRequiredMoney() == null ? "0" : coupon.getRequiredMoney(),
                    coupon.getDiscountMoney(), coupon.getDiscount());
        }
        // A discount coupon without a discount value gives an empty rule; the name is shown then.
        holder.rule.setText(rule == null || rule.isEmpty() ? coupon.getName() : rule);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ShopCouponHolder extends RecyclerView.ViewHolder {
        TextView rule;

        ShopCouponHolder(View itemView) {
            super(itemView);
            rule = itemView.findViewById(R.id.tv_shop_coupon_rule);
        }
    }
}
