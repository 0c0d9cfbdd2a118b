/*
 * Renders one header row for the newer coupon module, showing its title, its subtitle and a more
 * link that opens the coupon list through CouponSecondAdapter.jumpCouponList.
 * CouponSecondAdapter.setData pushes in whether the link shows by calling setShowMore, and the
 * module set here travels with the jump.
 */
package app.zalletix.zpage.decoration.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CouponSecondDecoration;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.Decoration;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * @Description: 装修优惠券标题（主标题、副标题、查看更多）
 */
public class CouponSecondTitleAdapter extends DelegateAdapter.Adapter<CouponSecondTitleAdapter.TitleViewHolder> {

    private CouponSecondDecoration couponSecondDecoration;
    private DecorationEntity.DecorationModule module;
    /**
     * Starts hidden until the coupon list reports that it holds more coupons than it shows.
     */
    private boolean showMore;

    public CouponSecondTitleAdapter(CouponSecondDecoration couponSecondDecoration) {
        this.couponSecondDecoration = couponSecondDecoration;
    }

    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    /**
     * 由券列表按数据多少决定
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        // The configured colour must be a string that Color.parseColor accepts, such as #RRGGBB or
        // #AARRGGBB; an empty colour keeps the helper's default background.
        if (couponSecondDecoration != null && !TextUtils.isEmpty(couponSecondDecoration.getColor())) {
            helper.setBgColor(Color.parseColor(couponSecondDecoration.getColor()));
        }
        return helper;
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_coupon_second_title));
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Using the config without a null check relies on getItemCount returning 0 when it is
        // null, so no row is bound in that case.
        holder.title.setText(couponSecondDecoration.getTitle());
        holder.subtitle.setText(couponSecondDecoration.getSubtitle());
        holder.more.setVisibility(showMore ? View.VISIBLE : View.GONE);
        holder.more.setOnClickListener(v -> CouponSecondAdapter.jumpCouponList(v.getContext(), couponSecondDecoration, module));
    }

    @Override
    public int getItemCount() {
        // There is one row whenever a config exists, even while showMore is false, because the
        // title itself still shows.
        return couponSecondDecoration == null ? 0 : 1;
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subtitle;
        TextView more;

        TitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
            more = itemView.findViewById(R.id.more);
        }
    }
}
