/*
 * Refund detail for a points-exchange order, built on the shared refund detail screen. It adds a
 * hint line about returning points and turns off product recommendations.
 */
package app.zalletix.zpage.integral;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;
import app.zalletix.zpage.me.activity.RefundDetailsBaseActivity;

/**
 * 积分兑换订单的退款详情：积分原路退回，不推荐商品。
 */
public class IntegralRefundActivity extends RefundDetailsBaseActivity {
    private TextView tvHint;

    /**
     * Passes the store id and the refund record id as extras named storeId and orderBackId.
     */
    public static void start(Context context, String storeId, String orderBackId) {
        Intent intent = new Intent(context, IntegralRefundActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("orderBackId", orderBackId);
        context.startActivity(intent);
    }

    @Override
    protected void initExtra() {
        // Inflated without attaching and then added, so flExtra supplies the layout params.
        tvHint = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_refund_hint, flExtra, false);
        flExtra.addView(tvHint);
    }

    @Override
    protected void bindExtra(OrderRefundsDetailRequest data) {
        // Status 2 shows the points-returned text; any other status shows the waiting-for-merchant
        // text.
        tvHint.setText(data.getStatus() == 2 ? "积分已退回您的账户" : "商家同意后，积分将退回您的账户");
    }

    @Override
    protected boolean showRecommend() {
        return false;
    }
}
