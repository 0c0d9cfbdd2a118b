/*
 * Coupon popup with two modes, set by the type chosen at construction. In cart mode it loads the
 * coupons itself and receives one on a tap, then marks that row as received. In settlement mode
 * the caller supplies rows through setCouponData, and taps on usable rows or on "不使用优惠券" go to
 * OnCouponItemClickListener. The "no coupon" box is checked only when no row is already chosen.
 * Showing calls lightOff on the host activity, and dismissing calls it again with 1.0f.
 */
package app.zalletix.zpage.prodetails.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CouponNewResult;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.remote.NetFactory;
import app.draleria.bussinessutils.base.BasePopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券弹框。type 2: 购物车领券（自己拉取可领的券，点"领取"领券）；
 * type 3: 结算选券（调用方 setCouponData，itemType -1 可用、5 分组提示、6 不可用，
 * 点可用券或"不使用优惠券"回调 OnCouponItemClickListener，券为 null 表示不用券）。
 */
public class CouponNewPop extends BasePopupWindow {

    /**
     * Cart mode: the popup loads coupons itself and receives them on tap.
     */
    public static final int TYPE_CART = 2;
    /**
     * Settlement mode: the caller supplies the rows and gets the taps.
     */
    public static final int TYPE_SETTLEMENT = 3;

    private final int type;
    private CouponAdapter adapter;
    private OnCouponItemClickListener listener;

    /**
     * Content views are looked up after the base constructor. Only cart mode starts loading here;
     * every other type waits for setCouponData.
     */
    public CouponNewPop(Context context, int type) {
        super(context, R.layout.pop_coupon_new, R.style.PopAnim);
        this.type = type;
        TextView title = mContentView.findViewById(R.id.tv_coupon_title);
        title.setText(type == TYPE_CART ? "领取优惠券" : "选择优惠券");
        if (type == TYPE_CART) {
            loadCartCoupons();
        }
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = mContentView.findViewById(R.id.rv_coupon);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CouponAdapter();
        recyclerView.setAdapter(adapter);
        // Hidden until the caller shows it with showCheckBoxSection(true).
        showCheckBoxSection(false);
    }

    @Override
    public void initListener() {
        mContentView.findViewById(R.id.iv_coupon_close).setOnClickListener(v -> dismiss());
        mContentView.findViewById(R.id.cb_no_coupon).setOnClickListener(v -> {
            // A null coupon tells the caller that no coupon is to be used.
            if (listener != null) listener.OnItemClick(null, type);
        });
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

    /**
     * A null or empty list leaves the "no coupon" box checked.
     */
    public void setCouponData(List<CouponNewVo> list) {
        adapter.setNewData(list == null ? new ArrayList<>() : list);
        CheckBox noCoupon = mContentView.findViewById(R.id.cb_no_coupon);
        boolean anyChecked = false;
        // Reads the adapter's list rather than the argument, so a null argument counts as empty.
        for (CouponNewVo vo : adapter.getData()) {
            if (vo.isCheck() || vo.isSelected()) anyChecked = true;
        }
        noCoupon.setChecked(!anyChecked);
    }

    /**
     * 有可用券时才显示"不使用优惠券"
     */
    public void showCheckBoxSection(boolean show) {
        mContentView.findViewById(R.id.ll_no_coupon).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void refreshData() {
        adapter.notifyDataSetChanged();
    }

    public void setOnCouponItemClickListener(OnCouponItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCouponItemClickListener {
        /**
         * @param vo   选中的券，null 表示不使用优惠券
         * @param type 弹框类型
         */
        void OnItemClick(CouponNewVo vo, int type);
    }

    /**
     * With no logged-in user nothing is loaded. Only the first page of 10 is requested, and a
     * response with any code other than "0" or with no data leaves the list unchanged.
     */
    private void loadCartCoupons() {
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        if (userInfo == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", "1");
        map.put("pageSize", "10");
        map.put("customerId", userInfo.getCustomerId());
        map.put("storeId", Constants.getStoreId());
        map.put("channelId", userInfo.getChannelId());
        NetFactory.SERVICE_API_2.getCartCoupon(map).subscribe(new SuccessObserver<BaseResultEntity<CouponNewResult>>() {
            @Override
            public void onSuccess(BaseResultEntity<CouponNewResult> entity) {
                if ("0".equals(entity.getCode()) && entity.getData() != null) {
                    setCouponData(entity.getData().getList());
                }
            }
        });
    }

    /**
     * On success the bean's check flag is set. In cart mode that turns the button into a disabled
     * 已领取, and only the position captured at bind time is refreshed.
     */
    private void receive(CouponNewVo vo, int position) {
        NetFactory.SERVICE_API.getCardVoucher(new DiscountCouponModule(vo.getCouponNo(), Constants.getStoreId()))
                .subscribe(new SuccessObserver<DiscountCouponResult>() {
                    @Override
                    public void onSuccess(DiscountCouponResult result) {
                        ToastCenter.init().showCenter("领取成功");
                        vo.setCheck(true);
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    private class CouponAdapter extends BaseQuickAdapter<CouponNewVo, BaseViewHolder> {

        CouponAdapter() {
            super(R.layout.item_pro_coupon);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponNewVo item) {
            TextView action = helper.getView(R.id.tv_coupon_action);
            // Item type 5 is a group header. It shows the tip, hides rule, date and action, and
            // clears the row click because holders are recycled.
            if (item.getItemType() == 5) {
                // 分组提示行
                helper.setText(R.id.tv_coupon_name, item.getCustomerGravityLeftTip());
                helper.setGone(R.id.tv_coupon_rule, false);
                helper.setGone(R.id.tv_coupon_date, false);
                action.setVisibility(View.GONE);
                helper.itemView.setOnClickListener(null);
                return;
            }
            // A recycled holder may last have shown a header, so the hidden views are restored
            // here.
            helper.setGone(R.id.tv_coupon_rule, true);
            helper.setGone(R.id.tv_coupon_date, true);
            action.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_coupon_name, item.getName());
            helper.setText(R.id.tv_coupon_rule, CouponListPop.couponRule(item.getType(), item.getRequiredMoney(), item.getDiscountMoney(), item.getDiscount()));
            helper.setText(R.id.tv_coupon_date, item.getUseStartTime() + " - " + item.getUseEndTime());
            // Captured at bind time and passed to receive for the later row refresh.
            int position = helper.getAdapterPosition();
            // In cart mode the check flag means the coupon was already received. The row itself
            // takes no taps; only the button does.
            if (type == TYPE_CART) {
                action.setText(item.isCheck() ? "已领取" : "领取");
                action.setEnabled(!item.isCheck());
                action.setOnClickListener(v -> receive(item, position));
                helper.itemView.setOnClickListener(null);
            } else {
                // Item type 6 shows 不可用 with no listener. Other rows show 已选 when checked or
                // selected and 使用 otherwise, and both the button and the row report the tap.
                boolean usable = item.getItemType() != 6;
                action.setText(!usable ? "不可用" : (item.isCheck() || item.isSelected() ? "已选" : "使用"));
                action.setEnabled(usable);
                View.OnClickListener click = usable ? v -> {
                    if (listener != null) listener.OnItemClick(item, type);
                } : null;
                action.setOnClickListener(click);
                helper.itemView.setOnClickListener(click);
            }
        }
    }
}
