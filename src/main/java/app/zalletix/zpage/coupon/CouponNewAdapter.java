/*
 * Binds coupon rows and decides for each row whether the action button claims the coupon, uses it
 * or is hidden, from the list's status, the opening page and the coupon's usable flag. The context
 * saved on attach is needed by noMoreData, which adds one footer. Claiming calls the voucher API
 * with the current store id. On success the coupon is marked usable and its row is rebound.
 */
package app.zalletix.zpage.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.CouponUtil;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.me.activity.RangeStoreActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 优惠券列表：面额、名称、使用规则、有效期、适用门店(点开门店列表)；可使用的券(status 0)带"去使用"按钮，
 * 点了按券的类型跳转(CouponUtil.couponJump)；领券中心里还没领的券带"领取"按钮；没有更多数据时在底部加一行提示
 */
public class CouponNewAdapter extends BaseQuickAdapter<CouponNewVo, BaseViewHolder> {

    private TextView noMoreView;
    /**
     * Set only in onAttachedToRecyclerView; until then noMoreData does nothing.
     */
    private Context context;

    /**
     * 可使用的券
     */
    private static final int STATUS_USABLE = 0;

    /**
     * 领券中心
     */
    private static final int PAGE_RECEIVE_CENTER = 1002;

    /**
     * 券的状态，-1 为只展示的记录(已使用/已过期)
     */
    private final int status;

    private final int pageSource;

    public CouponNewAdapter() {
        // The defaults mean no fixed status and no special page, so each coupon's own usable flag
        // decides the button.
        this(-1, 0);
    }

    /**
     * @param status     券的状态，0 可使用
     * @param pageSource 打开列表的页面编号，1002 领券中心：没领的券(usable false)可领取
     */
    public CouponNewAdapter(int status, int pageSource) {
        super(R.layout.item_coupon_new);
        this.status = status;
        this.pageSource = pageSource;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponNewVo item) {
        // An empty threshold is shown as 0 in the rule text.
        String required = TextUtils.isEmpty(item.getRequiredMoney()) ? "0" : item.getRequiredMoney();
        String money;
        String rule;
        // Type 4 shows fixed text, type 3 a discount followed by 折, and any other type an amount
        // after ¥, so discountMoney 5 gives ¥5; a null amount leaves only the symbol.
        if (item.getType() == 4) {
            money = "运费券";
            rule = "抵扣运费";
        } else if (item.getType() == 3) {
            money = item.getDiscount() == null ? "" : item.getDiscount() + "折";
            rule = CouponUtil.getCouponCommodityPageTitle(item.getType(), required, item.getDiscountMoney(), item.getDiscount());
        } else {
            money = "¥" + (item.getDiscountMoney() == null ? "" : item.getDiscountMoney());
            rule = CouponUtil.dealRuleOfDiscount(required, item.getDiscountMoney(), true);
        }
        helper.setText(R.id.tv_coupon_new_money, money);
        helper.setText(R.id.tv_coupon_new_name, item.getName());
        helper.setText(R.id.tv_coupon_new_rule, rule);
        String start = item.getUseStartTime() == null ? "" : item.getUseStartTime();
        String end = item.getUseEndTime() == null ? "" : item.getUseEndTime();
        // The time line is blank only when both ends are missing; otherwise start A and end B
        // become "A - B".
        helper.setText(R.id.tv_coupon_new_time, start.isEmpty() && end.isEmpty() ? "" : start + " - " + end);
        // 适用门店：按券号打开门店列表
        View store = helper.getView(R.id.tv_coupon_new_store);
        // The coupon number is parsed as an int on tap, so a non-numeric number throws
        // NumberFormatException at that moment.
        store.setOnClickListener(v -> RangeStoreActivity.start(v.getContext(), Integer.parseInt(item.getCouponNo())));
        // The claim check comes first, so in the receive centre an unclaimed coupon shows the
        // claim button even in a usable list.
        View use = helper.getView(R.id.tv_coupon_new_use);
        // 不指定状态的列表(我的券/使用记录)按每张券自己是否可用
        if (pageSource == PAGE_RECEIVE_CENTER && !item.isUsable()) {
            // 领券中心里还没领的券：先领取
            use.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_coupon_new_use, "领取");
            use.setOnClickListener(v -> receive(item, helper.getAdapterPosition()));
        } else if (status == STATUS_USABLE || status < 0 && item.isUsable()) {
            // Reached when the list is the usable one, or when the list has no status (below zero)
            // and this coupon is usable, because && binds tighter than ||.
            use.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_coupon_new_use, "去使用");
            use.setOnClickListener(v -> CouponUtil.couponJump(v.getContext(), item));
        } else {
            use.setVisibility(View.GONE);
            // Rows are recycled, so the listener is cleared in case the row still holds a claim or
            // use handler.
            use.setOnClickListener(null);
        }
    }

    /**
     * 领取优惠券(同商品页的领券弹框)：领到后这张券可用，按钮换成"去使用"
     */
    private void receive(CouponNewVo item, int position) {
        // Only success is handled here; position is the adapter position when the button was
        // tapped.
        NetFactory.SERVICE_API.getCardVoucher(new DiscountCouponModule(item.getCouponNo(), Constants.getStoreId()))
                .subscribe(new SuccessObserver<DiscountCouponResult>() {
                    @Override
                    public void onSuccess(DiscountCouponResult result) {
                        ToastCenter.init().showCenter("领取成功");
                        item.setUsable(true);
                        // Rebinding re-runs convert; usable now skips the claim branch, and the
                        // use button shows if the list's status allows it.
                        notifyItemChanged(position);
                    }
                });
    }

    /**
     * 列表到底：底部显示"没有更多了"，只加一次
     */
    public void noMoreData() {
        if (noMoreView != null || context == null) {
            return;
        }
        noMoreView = new TextView(context);
        noMoreView.setText("没有更多了");
        noMoreView.setGravity(Gravity.CENTER);
        noMoreView.setTextColor(0xFF999999);
        // 16 dp converted to pixels with the screen density, e.g. 48 px at density 3.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        noMoreView.setPadding(0, padding, 0, padding);
        noMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addFooterView(noMoreView);
    }
}
