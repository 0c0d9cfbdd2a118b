/*
 * Single-coupon version of the distribution dialog. It fills the time, badge, amount and threshold
 * views from the first coupon of the assigned entity. When the coupon list is empty, it leaves
 * every view untouched.
 */
package app.zalletix.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View

import app.zalletix.R
import app.zalletix.center.CouponUtil
import app.zalletix.common.ext.findDrawable
import app.zalletix.common.utils.BusinessUtils
import app.zalletix.databinding.DialogDistributeCouponsSingleBinding
import app.zalletix.entity.resulte.DistributeCouponsEntity
import app.draleria.bussinessutils.utils.SpanUtils

class DistributeCouponsSingleDialog(context: Context, needNotifyRead: Boolean) : DistributeCouponsDialog<DialogDistributeCouponsSingleBinding>(context, R.layout.dialog_distribute_coupons_single, needNotifyRead) {
    override fun initSet() {
    }

    override fun initData(entity: DistributeCouponsEntity) {
        (entity.couponDetailResults.firstOrNull())?.let { data ->
            data.run {
                // Usage start and end times are preferred. Each one falls back separately to the
                // matching validity time when it is null.
                CouponUtil.dealValidDateTip(binding.time, true, validityStartDay.toString(), useStartTime ?: validityStartTime, useEndTime
                        ?: validityEndTime)
                // Branch order matters here: a coupon with use type "2" shows the plain offline
                // badge even if it is also type 4.
                when {
                    couponUseType != null && couponUseType == "2" -> binding.onlyOffLine.visibility = View.VISIBLE
                    // 运费券
                    this.type == 4 -> {
                        binding.onlyOffLine.visibility = View.VISIBLE
                        binding.onlyOffLine.background = context.findDrawable(R.drawable.bg_freight_coupon_1)
                        binding.onlyOffLine.text = "运费券"
                    }
                    else -> binding.onlyOffLine.visibility = View.GONE
                }
                // Type 3 coupons show a formatted discount. All others show the yen sign at size
                // 25 before the price at size 40.
                if (this.type == 3) {
                    binding.money.text = CouponUtil.dealMoneyOfDiscount(this.discount ?: "", 25, 40)
                } else {
                    SpanUtils.with(binding.money)
                            .append("¥").setFontSize(25, true)
                            .append(BusinessUtils.getInstance().getPrice(discountMoney)).setFontSize(40, true)
                            .create()
                }
                // When requiredMoney is empty, the label keeps whatever text the layout gives it.
                if (!TextUtils.isEmpty(requiredMoney)) {
                    binding.required.text = CouponUtil.dealRuleOfDiscount(requiredMoney, null, false)
                }
            }
        }
    }
}
