/*
 * Lists coupons for the home red packet dialogs (RedEnvelopeDialog and RedPacketDialog). The
 * adapter keeps its own list, which setList replaces wholesale before a full redraw. Each row
 * shows the discount amount prefixed with ¥ and formatted by BusinessUtils.getPrice, the coupon
 * name, and a rule line built by CouponUtil.dealRuleOfDiscount from the threshold and the discount
 * amount.
 */
package app.zalletix.dialog.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.CouponUtil;
import app.zalletix.common.utils.BusinessUtils;
import app.zalletix.entity.resulte.HomePageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页红包里的券: 金额、券名、使用门槛
 */
public class RedPacketCouponAdapter extends RecyclerView.Adapter<RedPacketCouponAdapter.ViewHolder> {

    private final List<HomePageEntity> list = new ArrayList<>();

    public void setList(List<HomePageEntity> data) {
        // Replaces rather than appends; a null argument leaves the adapter empty.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_packet_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomePageEntity entity = list.get(position);
        // The ¥ sign is prefixed here; getPrice formats only the number.
        holder.tvMoney.setText("¥" + BusinessUtils.getInstance().getPrice(entity.getDiscountMoney()));
        holder.tvName.setText(entity.getCouponName());
        // 没有门槛金额按无门槛显示
        String required = TextUtils.isEmpty(entity.getRequiredMoney()) ? "0" : entity.getRequiredMoney();
        // TextUtils.isEmpty covers both null and "", so either reaches CouponUtil as "0".
        holder.tvRule.setText(CouponUtil.dealRuleOfDiscount(required, entity.getDiscountMoney(), true));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvMoney;
        final TextView tvName;
        final TextView tvRule;

        ViewHolder(View itemView) {
            super(itemView);
            tvMoney = itemView.findViewById(R.id.tv_red_packet_money);
            tvName = itemView.findViewById(R.id.tv_red_packet_name);
            tvRule = itemView.findViewById(R.id.tv_red_packet_rule);
        }
    }
}
