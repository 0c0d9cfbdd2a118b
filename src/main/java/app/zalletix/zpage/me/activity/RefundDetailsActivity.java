/*
 * Shows the after-sales detail page for a refund-only order by putting a single hint line into the
 * base page's extra slot, with wording that follows the order status.
 */
package app.zalletix.zpage.me.activity;

import android.view.LayoutInflater;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;

/**
 * 仅退款的售后详情（extras "storeId"、"orderBackId"）。
 */
public class RefundDetailsActivity extends RefundDetailsBaseActivity {
    private TextView tvHint;

    @Override
    protected void initExtra() {
        tvHint = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_refund_hint, flExtra, false);
        flExtra.addView(tvHint);
    }

    @Override
    protected void bindExtra(OrderRefundsDetailRequest data) {
        // Status 2 is the value that statusText labels as refund complete, and every other status
        // gets the pending wording.
        tvHint.setText(data.getStatus() == 2 ? "退款已原路退回，请注意查收" : "商家同意后，退款将原路退回");
    }
}
