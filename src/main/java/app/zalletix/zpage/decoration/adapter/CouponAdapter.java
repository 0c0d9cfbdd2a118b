/*
 * Shows a vertical list of decoration coupons, each row pairing a coupon with an optional
 * commodity, and lets the user claim a coupon in place. Binding builds the amount text with
 * couponText and the claim button with bindReceiveState, and both rest on the canReceive rules. A
 * click runs receiveCoupon, which sends the claim request, raises the coupon's counters on success
 * and then lets the row's observer rebind that row. CouponSecondAdapter also uses the static
 * helpers and the view holder, so changes to them affect both coupon styles.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationCouponEntity;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.List;

/**
 * @Description: 装修优惠券（券+商品），一行一张券，可直接领取
 */
public class CouponAdapter extends DelegateAdapter.Adapter<CouponAdapter.CouponViewHolder> {

    /**
     * Optional styling; when present, its background colour is applied to the whole block as the
     * layout helper is created.
     */
    private DecorationExtendEntity extendEntity;
    private DecorationEntity.DecorationModule module;
    private List<DecorationCouponEntity> list;

    public CouponAdapter(DecorationExtendEntity extendEntity) {
        this.extendEntity = extendEntity;
    }

    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    /**
     * Replaces the list reference and redraws every row; a null list yields no rows.
     */
    public void setList(List<DecorationCouponEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        int dp15 = Decoration.getDp15();
        // The block gets 15dp of padding left and right and 10dp top and bottom, with 10dp between
        // rows.
        helper.setPadding(dp15, Decoration.getDp10(), dp15, Decoration.getDp10());
        helper.setDividerHeight(Decoration.getDp10());
        if (extendEntity != null) {
            helper.setBgColor(extendEntity.getBackgroundColorInt());
        }
        return helper;
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CouponViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_coupon));
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        // VirtualLayoutManager needs its own LayoutParams on each item view, so they are set on
        // every bind.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final DecorationCouponEntity entity = list.get(position);
        if (entity == null) {
            return;
        }
        Context context = holder.itemView.getContext();
        holder.couponTitle.setText(entity.getTitle());
        final DecorationCouponEntity.DecorationCouponResult couponResult = entity.getCouponResult();
        holder.couponMoney.setText(couponText(couponResult));
        bindReceiveState(holder.couponReceive, couponResult);
        // This observer runs only after a successful claim, when the counters are already raised,
        // so rebinding this position redraws the button in its new state.
        holder.couponReceive.setOnClickListener(v -> receiveCoupon(couponResult, new BaseObserver<DiscountCouponResult>() {
            @Override
            public void onNext(DiscountCouponResult result) {
                super.onNext(result);
                notifyItemChanged(position);
            }
        }));
        final CategoryCommoditiesResult.ListBean listBean = entity.getListBean();
        if (listBean != null) {
            holder.commodityName.setText(listBean.getCommodityName());
            holder.commodityPrice.setText("¥" + listBean.getFinalPrice());
            Decoration.dealPic(context, listBean.getCommodityUrl(), holder.commodityPic, 160, 160, Decoration.createRequestOptions(), null);
            holder.itemView.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpProDetail(v.getContext(), listBean.getStoreCommodityId()));
        } else {
            // Clears the commodity views and the row click, because a recycled holder may still
            // show another coupon's commodity.
            holder.commodityName.setText("");
            holder.commodityPrice.setText("");
            holder.commodityPic.setImageDrawable(null);
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 领取优惠券：只在可领状态下请求，成功提示"领取成功"并记入本券的已领数，失败提示服务端信息
     */
    static void receiveCoupon(final DecorationCouponEntity.DecorationCouponResult couponResult, final BaseObserver<DiscountCouponResult> observer) {
        // No request is sent for a missing coupon or for one that canReceive rejects.
        if (couponResult == null || !canReceive(couponResult)) {
            return;
        }
        new CommodityRequest().getCardVoucher(new DiscountCouponModule(couponResult.getCouponId(), Constants.getStoreId()), new BaseObserver<DiscountCouponResult>() {
            @Override
            public void onNext(DiscountCouponResult result) {
                super.onNext(result);
                ToastCenter.init().showCenter("领取成功");
                // The counters are raised on the same coupon object the row holds, so the next
                // bind shows the claimed state without a reload. For example, hasReceivedNum goes
                // from 0 to 1, and with repeats off canReceive then returns false.
                couponResult.setHasReceivedNum(couponResult.getHasReceivedNum() + 1);
                couponResult.setGetNum(couponResult.getGetNum() + 1);
                if (observer != null) {
                    observer.onNext(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The throwable's message is shown as is; the caller's observer is not told of
                // failures, so its row stays unchanged.
                ToastCenter.init().showCenter(e.getMessage());
            }
        });
    }

    /**
     * 券面额：有减免金额显示金额，否则显示折扣
     */
    static String couponText(DecorationCouponEntity.DecorationCouponResult couponResult) {
        if (couponResult == null) {
            return "";
        }
        // The fixed amount takes precedence: discountMoney "10" gives "¥10" even if a discount is
        // also set, while discount "8.5" alone gives "8.5折".
        if (!TextUtils.isEmpty(couponResult.getDiscountMoney())) {
            return "¥" + couponResult.getDiscountMoney();
        }
        if (!TextUtils.isEmpty(couponResult.getDiscount())) {
            return couponResult.getDiscount() + "折";
        }
        return "";
    }

    /**
     * 可领：未抢光，且可重复领或未领过，且未达到限领数
     */
    static boolean canReceive(DecorationCouponEntity.DecorationCouponResult couponResult) {
        // A total stock num of zero or less means there is no stock cap; for example, num 100 with
        // getNum 100 counts as sold out.
        if (couponResult.getNum() > 0 && couponResult.getGetNum() >= couponResult.getNum()) {
            return false;
        }
        // A user who already holds the coupon cannot claim it again unless repeats are allowed.
        if (couponResult.getHasReceivedNum() > 0 && !couponResult.isAllowedRepeat()) {
            return false;
        }
        // A limitNum of zero or less means there is no per-user cap; with repeats allowed,
        // limitNum 3 permits a claim while hasReceivedNum is 0, 1 or 2.
        return couponResult.getLimitNum() <= 0 || couponResult.getHasReceivedNum() < couponResult.getLimitNum();
    }

    /**
     * 领取按钮状态：立即领取 / 已领取 / 已抢光
     */
    static void bindReceiveState(TextView receiveView, DecorationCouponEntity.DecorationCouponResult couponResult) {
        // Without coupon data the button is hidden entirely rather than shown disabled.
        if (couponResult == null) {
            receiveView.setVisibility(View.GONE);
            return;
        }
        receiveView.setVisibility(View.VISIBLE);
        boolean canReceive = canReceive(couponResult);
        // A coupon the user already holds is labelled as received even when it is also sold out;
        // only a never-claimed coupon that cannot be claimed gets the sold-out label.
        if (canReceive) {
            receiveView.setText("立即领取");
        } else if (couponResult.getHasReceivedNum() > 0) {
            receiveView.setText("已领取");
        } else {
            receiveView.setText("已抢光");
        }
        receiveView.setEnabled(canReceive);
        receiveView.setBackgroundResource(canReceive ? R.drawable.bg_deco_button : R.drawable.bg_deco_button_disable);
    }

    /**
     * CouponSecondAdapter uses this holder for both of its coupon layouts, so each inflated layout
     * must contain all six ids, because binding uses the fields without null checks.
     */
    static class CouponViewHolder extends RecyclerView.ViewHolder {
        ImageView commodityPic;
        TextView commodityName;
        TextView commodityPrice;
        TextView couponMoney;
        TextView couponTitle;
        TextView couponReceive;

        CouponViewHolder(View itemView) {
            super(itemView);
            commodityPic = itemView.findViewById(R.id.commodityPic);
            commodityName = itemView.findViewById(R.id.commodityName);
            commodityPrice = itemView.findViewById(R.id.commodityPrice);
            couponMoney = itemView.findViewById(R.id.couponMoney);
            couponTitle = itemView.findViewById(R.id.couponTitle);
            couponReceive = itemView.findViewById(R.id.couponReceive);
        }
    }
}
