/*
 * Shows one coupon in a centered dialog. setData fills the name, amount, rule and validity, and
 * keeps the CouponInfoVo. The use button reads that object back to build the intent for
 * CouponProductActivity. Type 3 coupons are shown and titled by discount, other types by money. An
 * empty threshold counts as "0" through required.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.CouponUtil;
import app.zalletix.common.utils.BusinessUtils;
import app.zalletix.entity.resulte.CouponInfoVo;
import app.zalletix.product.coupon.CouponProductActivity;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.SpanUtils;

/**
 * 装修链接 28: 按券 id 查到的券信息，"去使用"打开这张券的可用商品页。
 */
public class HomeDecCouponDialog extends BaseDialog {

    private final TextView tvName;
    private final TextView tvMoney;
    private final TextView tvRule;
    private final TextView tvTime;
    /**
     * Null until setData runs; the use button checks it, so a tap before data arrives just closes
     * the dialog.
     */
    private CouponInfoVo data;

    public HomeDecCouponDialog(Context context) {
        super(context);
        contentView(R.layout.dialog_home_dec_coupon);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        canceledOnTouchOutside(true);
        dimAmount(0.6f);
        animType(AnimInType.CENTER);
        tvName = findViewById(R.id.tv_dec_coupon_name);
        tvMoney = findViewById(R.id.tv_dec_coupon_money);
        tvRule = findViewById(R.id.tv_dec_coupon_rule);
        tvTime = findViewById(R.id.tv_dec_coupon_time);
        findViewById(R.id.tv_dec_coupon_use).setOnClickListener(v -> {
            if (data != null) {
                Intent intent = new Intent(getContext(), CouponProductActivity.class);
                intent.putExtra("couponId", data.getId());
                // The page title is derived from type, threshold, money and discount, the same
                // inputs that build the dialog's own text.
                intent.putExtra("name", CouponUtil.getCouponCommodityPageTitle(data.getType(), required(data), data.getDiscountMoney(), data.getDiscount()));
                getContext().startActivity(intent);
            }
            // Dismisses in both cases, so the dialog never stays open after the use button is
            // tapped.
            dismiss();
        });
        findViewById(R.id.iv_dec_coupon_close).setOnClickListener(v -> dismiss());
    }

    public void setData(CouponInfoVo data) {
        this.data = data;
        tvName.setText(data.getName());
        // 3 折扣券显示折扣，其它显示金额
        if (data.getType() == 3) {
            // A null discount becomes an empty string before formatting, at font sizes 24 and 36.
            tvMoney.setText(CouponUtil.dealMoneyOfDiscount(data.getDiscount() == null ? "" : data.getDiscount(), 24, 36));
        } else {
            SpanUtils.with(tvMoney)
                    .append("¥").setFontSize(20, true)
                    .append(BusinessUtils.getInstance().getPrice(data.getDiscountMoney())).setFontSize(36, true)
                    .create();
        }
        // For type 3 no money is passed, so the rule text rests on the threshold alone; other
        // types also pass discountMoney. For example, an empty requiredMoney reaches the formatter
        // as "0".
        tvRule.setText(CouponUtil.dealRuleOfDiscount(required(data), data.getType() == 3 ? null : data.getDiscountMoney(), true));
        // Only the use window is passed, with null for the start-day argument and a trailing true
        // that the list dialog's call does not pass.
        CouponUtil.dealValidDateTip(tvTime, true, null, data.getUseStartTime(), data.getUseEndTime(), true);
    }

    /**
     * 没有门槛金额按无门槛处理
     */
    private static String required(CouponInfoVo data) {
        // isEmpty covers both null and "", so the formatter never receives null.
        return TextUtils.isEmpty(data.getRequiredMoney()) ? "0" : data.getRequiredMoney();
    }
}
