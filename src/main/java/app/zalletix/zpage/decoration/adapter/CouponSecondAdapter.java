/*
 * Lists the newer coupon module in a layout helper the caller chooses, capping the rows at the
 * configured show count. With style 1, an extra trailing row opens the full coupon list. Other
 * styles leave that link to a bound CouponSecondTitleAdapter, whose visibility setData switches.
 * Rows reuse CouponAdapter's holder and claim helpers. After a successful claim the row is rebound
 * and the listener receives requestId, so its owner can reload the module.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CouponSecondDecoration;
import app.zalletix.entity.resulte.CouponSecondResult;
import app.zalletix.entity.resulte.DecorationCouponEntity;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.List;

/**
 * @Description: 装修优惠券（新）：1-一列，2-三列，3-两列；领取成功后本行即更新，并通知刷新本模块
 */
public class CouponSecondAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_COUPON = 0;
    private static final int TYPE_MORE = 1;

    /**
     * 请求标记，领取后按此id重新请求本模块数据
     */
    public int requestId;
    /**
     * Supplied by the caller and returned unchanged, so column count and spacing are decided
     * outside this adapter.
     */
    private LayoutHelper layoutHelper;
    /**
     * 1 selects the single-column style; any other value uses the vertical coupon layout and adds
     * no trailing more row.
     */
    private int style;
    private CouponSecondDecoration couponSecondDecoration;
    private DecorationEntity.DecorationModule module;
    private CouponSecondTitleAdapter titleAdapter;
    private OnReceivedCouponListener onReceivedCouponListener;
    private List<CouponSecondResult> list;
    private boolean hasMore;

    public interface OnReceivedCouponListener {
        void onReceived(int requestId);
    }

    public CouponSecondAdapter(LayoutHelper layoutHelper, int style, CouponSecondDecoration couponSecondDecoration) {
        this.layoutHelper = layoutHelper;
        this.style = style;
        this.couponSecondDecoration = couponSecondDecoration;
    }

    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    /**
     * 两列、三列样式的"查看更多"在标题上
     */
    public void bindTitleAdapter(CouponSecondTitleAdapter titleAdapter) {
        this.titleAdapter = titleAdapter;
    }

    public void setOnReceivedCouponListener(OnReceivedCouponListener onReceivedCouponListener) {
        this.onReceivedCouponListener = onReceivedCouponListener;
    }

    /**
     * @param hasMore 是否多于展示数量，多则显示"查看更多"
     */
    public void setData(List<CouponSecondResult> list, boolean hasMore) {
        this.list = list;
        this.hasMore = hasMore;
        // Keeps the title's more link in step with hasMore on every data change.
        if (titleAdapter != null) {
            titleAdapter.setShowMore(hasMore);
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    private int showCount() {
        if (list == null) {
            return 0;
        }
        // A positive showNum caps the rows, so showNum 3 with 5 coupons shows 3; a zero or
        // negative showNum, or no config, shows the whole list.
        int showNum = couponSecondDecoration == null ? 0 : couponSecondDecoration.getShowNum();
        return showNum > 0 ? Math.min(showNum, list.size()) : list.size();
    }

    private boolean showMoreRow() {
        return style == 1 && hasMore;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position at or past the coupon rows is the more row; with 3 coupons shown,
        // position 3 is TYPE_MORE.
        return position >= showCount() ? TYPE_MORE : TYPE_COUPON;
    }

    @Override
    public int getItemCount() {
        int count = showCount();
        // The more row is added only when at least one coupon shows, so an empty list produces no
        // rows at all; 3 coupons with style 1 and hasMore give 4 items.
        return count > 0 && showMoreRow() ? count + 1 : count;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == TYPE_MORE) {
            return new MoreViewHolder(Decoration.createView(context, R.layout.view_decoration_coupon_more));
        }
        // 一列用横向券样式，多列用竖向券样式
        int layout = style == 1 ? R.layout.view_decoration_coupon : R.layout.view_decoration_coupon_second;
        return new CouponAdapter.CouponViewHolder(Decoration.createView(context, layout));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (holder instanceof MoreViewHolder) {
            // The more row has no content of its own; only its click, which opens the coupon list,
            // is bound.
            holder.itemView.setOnClickListener(v -> jumpCouponList(v.getContext(), couponSecondDecoration, module));
            return;
        }
        CouponAdapter.CouponViewHolder realHolder = (CouponAdapter.CouponViewHolder) holder;
        // Indexing by position stays inside the list because coupon positions are below showCount,
        // which never exceeds list.size().
        CouponSecondResult result = list.get(position);
        if (result == null) {
            return;
        }
        Context context = holder.itemView.getContext();
        final DecorationCouponEntity.DecorationCouponResult couponResult = result.getCouponResult();
        realHolder.couponMoney.setText(CouponAdapter.couponText(couponResult));
        // The title line shows the validity end time, or stays empty when the coupon or its end
        // time is missing.
        realHolder.couponTitle.setText(couponResult != null && couponResult.getUseEndTime() != null ? "有效期至" + couponResult.getUseEndTime() : "");
        CouponAdapter.bindReceiveState(realHolder.couponReceive, couponResult);
        realHolder.couponReceive.setOnClickListener(v -> CouponAdapter.receiveCoupon(couponResult, new BaseObserver<DiscountCouponResult>() {
            @Override
            public void onNext(DiscountCouponResult discountCouponResult) {
                super.onNext(discountCouponResult);
                // 本行即显示领取后的状态（券列表页不刷新模块）
                notifyItemChanged(position);
                if (onReceivedCouponListener != null) {
                    // requestId is read when the claim succeeds, not when the row was bound, so
                    // the field's current value is reported.
                    onReceivedCouponListener.onReceived(requestId);
                }
            }
        }));
        final CategoryCommoditiesResult.ListBean listBean = result.getListBean();
        if (listBean != null) {
            realHolder.commodityName.setText(listBean.getCommodityName());
            realHolder.commodityPrice.setText("¥" + listBean.getFinalPrice());
            Decoration.dealPic(context, listBean.getCommodityUrl(), realHolder.commodityPic, 160, 160, Decoration.createRequestOptions(), null);
            realHolder.itemView.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpProDetail(v.getContext(), listBean.getStoreCommodityId()));
        } else {
            realHolder.commodityName.setText("");
            realHolder.commodityPrice.setText("");
            realHolder.commodityPic.setImageDrawable(null);
            realHolder.itemView.setOnClickListener(null);
        }
    }

    /**
     * 跳转券列表页（链接类型25），携带模块配置
     */
    static void jumpCouponList(Context context, CouponSecondDecoration couponSecondDecoration, DecorationEntity.DecorationModule module) {
        // Without the module config or its detail there is no extendStr to pass, so nothing opens.
        if (couponSecondDecoration == null || couponSecondDecoration.getDetail() == null) {
            return;
        }
        // A fresh detail is built so the config's own detail is left untouched; only extendStr is
        // copied across.
        DecorationEntity.DecorationDetail linkInfo = new DecorationEntity.DecorationDetail();
        linkInfo.setLinkType(25);
        linkInfo.setExtendStr(couponSecondDecoration.getDetail().getExtendStr());
        DecorationClickProxy.getInstance().jumpByLinkType(context, linkInfo, module);
    }

    /**
     * Holds no child views; the whole item is the click target.
     */
    static class MoreViewHolder extends RecyclerView.ViewHolder {
        MoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
