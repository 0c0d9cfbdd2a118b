/*
 * Popup listing store coupons, each row with name, rule text, validity period and a receive
 * button. The caller fills it with setData and handles receive taps through OnReceiveListener,
 * which gets the row position. After a receive, the caller changes the bean from getData and calls
 * notifyItemChanged so the button state is recomputed. Showing calls lightOff on the host
 * activity, and dismissing calls it again with 1.0f.
 */
package app.zalletix.zpage.prodetails.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.draleria.bussinessutils.base.BasePopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情的领券列表: 每张券显示面额、规则、有效期，点"领取"回调监听；领完由调用方更新该行。
 */
public class CouponListPop extends BasePopupWindow {

    /**
     * Created in initView; setData, getData and notifyItemChanged all go through it.
     */
    private CouponAdapter adapter;
    private OnReceiveListener listener;

    public CouponListPop(Context context, int animStyle) {
        super(context, R.layout.pop_pro_coupon_list, animStyle);
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = mContentView.findViewById(R.id.rv_coupon);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CouponAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        mContentView.findViewById(R.id.iv_coupon_close).setOnClickListener(v -> dismiss());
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

    public void setData(List<StoreCouponReceiveBean> list) {
        // A null list becomes an empty one, so the adapter never holds null.
        adapter.setNewData(list == null ? new ArrayList<>() : list);
    }

    public List<StoreCouponReceiveBean> getData() {
        return adapter.getData();
    }

    /**
     * Passing a payload lets the adapter refresh one row after the caller has updated its bean.
     */
    public void notifyItemChanged(int position, Object payload) {
        adapter.notifyItemChanged(position, payload);
    }

    public void setOnReceiveListener(OnReceiveListener listener) {
        this.listener = listener;
    }

    public interface OnReceiveListener {
        void onReceive(int position, StoreCouponReceiveBean bean);
    }

    /**
     * 1 满减 3 折扣 4 运费券
     */
    static String couponRule(int type, String requiredMoney, String discountMoney, String discount) {
        switch (type) {
            case 3:
                return "满" + requiredMoney + "元打" + discount + "折";
            case 4:
                return "运费券 减" + discountMoney + "元";
            default:
                return "满" + requiredMoney + "元减" + discountMoney + "元";
        }
    }

    private class CouponAdapter extends BaseQuickAdapter<StoreCouponReceiveBean, BaseViewHolder> {

        CouponAdapter() {
            super(R.layout.item_pro_coupon);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreCouponReceiveBean item) {
            helper.setText(R.id.tv_coupon_name, item.getName());
            helper.setText(R.id.tv_coupon_rule, couponRule(item.getType(), item.getRequiredMoney(), item.getDiscountMoney(), item.getDiscount()));
            helper.setText(R.id.tv_coupon_date, item.getUseStartTime() + " - " + item.getUseEndTime());
            // 领过且不能重复领、或已领满、或券已领光: 不能再领
            boolean received = item.getHasReceivedNum() > 0;
            // Stock must remain (num above getNum). With repeats allowed, a limit of 0 or less
            // means unlimited; otherwise the count received must stay under the limit. Without
            // repeats, any earlier receive blocks. Example: limit 2 with 2 received shows 已领取, and
            // no stock with none received shows 已领完.
            boolean canReceive = item.getNum() > item.getGetNum()
                    && (item.isAllowedRepeat() ? (item.getLimitNum() <= 0 || item.getHasReceivedNum() < item.getLimitNum()) : !received);
            helper.setText(R.id.tv_coupon_action, canReceive ? "领取" : (received ? "已领取" : "已领完"));
            helper.getView(R.id.tv_coupon_action).setEnabled(canReceive);
            helper.getView(R.id.tv_coupon_action).setOnClickListener(v -> {
                // The position is read at tap time, so it follows rows that moved since binding; a
                // detached row gives -1.
                if (listener != null) listener.onReceive(helper.getAdapterPosition(), item);
            });
        }
    }
}
