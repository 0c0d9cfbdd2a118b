/*
 * Shows the after-sales detail page for returns taken back to a store. The hint in flExtra names
 * the store and its address at status 0, and otherwise tells the user to wait for the store's
 * confirmation.
 */
package app.zalletix.zpage.me.activity;

import android.view.LayoutInflater;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;

/**
 * 退货退款（送回门店）的售后详情：等待退回商品时提示把商品送到哪家门店。
 */
public class ReturnedGoodsDetailsStoreActivity extends RefundDetailsBaseActivity {
    private TextView tvHint;

    @Override
    protected void initExtra() {
        tvHint = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_refund_hint, flExtra, false);
        flExtra.addView(tvHint);
    }

    @Override
    protected void bindExtra(OrderRefundsDetailRequest data) {
        if (data.getStatus() == 0) {
            // A missing name or address is printed as empty text, so the hint never shows "null".
            tvHint.setText("请将商品送回门店：" + (data.getStoreName() == null ? "" : data.getStoreName())
                    + "\n" + (data.getStoreAddress() == null ? "" : data.getStoreAddress()));
        } else {
            tvHint.setText("门店收到商品并确认后，退款将原路退回");
        }
    }
}
