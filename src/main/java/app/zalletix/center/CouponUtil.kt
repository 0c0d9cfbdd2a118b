/*
 * Turns coupon amounts, rates and validity times into Chinese display text, tag styling and
 * navigation for coupon screens. Amounts are parsed with BigDecimal and trailing zeros stripped,
 * so "100.00" shows as "100". Time checks compare TimerHelper.formatTime results with
 * TimeCenter.getRealCurrentTime. couponJump ties the pieces together, titling the can-use page
 * through getCouponCommodityPageTitle and getJumpTitle.
 */
package app.zalletix.center

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView

import app.zalletix.R
import app.zalletix.common.ext.findDrawable
import app.zalletix.common.utils.BusinessUtils
import app.zalletix.entity.resulte.CouponNewVo
import app.zalletix.zpage.coupon.CouponOffLineUseActivity
import app.zalletix.zpage.decoration.help.TimerHelper
import app.zalletix.zpage.prodetails.ProDetailsActivity

import java.math.BigDecimal

object CouponUtil {

    /**
     * Only the literal strings "0", "0.0" and "0.00" count as a zero threshold, which gives 无门槛.
     * Otherwise a non-zero discount gives 满X减Y, else 满X可用. Example: ("100.00", "20.50") gives
     * 满100元减20.5元, or 满100减20.5 with addSuffixYuan false. An unparsable amount throws
     * NumberFormatException from BigDecimal.
     */
    @JvmStatic
    fun dealRuleOfDiscount(requiredMoney: String, discountMoney: String?, addSuffixYuan: Boolean = true): String {
        val yuan = if (addSuffixYuan) "元" else ""

        return when {
            "0" == requiredMoney || "0.0" == requiredMoney || "0.00" == requiredMoney -> "无门槛"
            null != discountMoney && "0" != discountMoney && "0.0" != discountMoney && "0.00" != discountMoney -> "满${BigDecimal(requiredMoney).stripTrailingZeros().toPlainString()}${yuan}减${BigDecimal(discountMoney).stripTrailingZeros().toPlainString()}${yuan}"
            else -> "满${BigDecimal(requiredMoney).stripTrailingZeros().toPlainString()}${yuan}可用"
        }
    }

    /**
     * Appends 折 when it is missing, so "8.50" becomes 8.5折. Sizes are in dp because the span flag
     * is true. With (20, 12) the digits before 折 get 20dp and 折 gets 12dp. With one size both
     * parts share it, and with none the text is left unstyled.
     */
    @JvmStatic
    fun dealMoneyOfDiscount(discount: String, vararg frontSize: Int): SpannableString {
        val discount1 = Utils.dealEndWithZero(discount)
        val finalDiscount = if (!discount1.endsWith("折")) "${discount1}折" else discount1
        val spannableString = SpannableString(finalDiscount)
        if (frontSize.isNotEmpty()) {
            spannableString.setSpan(AbsoluteSizeSpan(frontSize[0], true), 0, finalDiscount.indexOf("折"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (frontSize.size > 1)
                spannableString.setSpan(AbsoluteSizeSpan(frontSize[1], true), finalDiscount.indexOf("折"), finalDiscount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            else
                spannableString.setSpan(AbsoluteSizeSpan(frontSize[0], true), finalDiscount.indexOf("折"), finalDiscount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * Example: ("50.00", "8.50") gives 满50元8.5折, and a zero threshold gives 无门槛8.5折.
     */
    @JvmStatic
    fun getJumpTitle(requiredMoney: String, discount: String): String {

        val discount1 = Utils.dealEndWithZero(discount)
        val finalDiscount = if (!discount.endsWith("折")) "${discount1}折" else discount1

        return if ("0" == requiredMoney || "0.0" == requiredMoney || "0.00" == requiredMoney) "无门槛$finalDiscount"
        else "满${Utils.dealEndWithZero(requiredMoney)}元$finalDiscount"
    }


    /**
     * Type 3 coupons are titled by their rate through getJumpTitle, or get an empty string when
     * the rate is empty. Every other type keeps the 满X减Y title built from BusinessUtils prices.
     */
    @JvmStatic
    fun getCouponCommodityPageTitle(type: Int, requiredMoney: String, discountMoney: String? = "", discount: String? = ""): String {
        var jumpTitle = "满${BusinessUtils.getInstance().getPrice(requiredMoney)}减${BusinessUtils.getInstance().getPrice(discountMoney)}"
        if (type == 3) {
            jumpTitle = when {
                TextUtils.isEmpty(discount) -> ""
                else -> CouponUtil.getJumpTitle(requiredMoney, discount!!)
            }
        }
        return jumpTitle
    }

    /**
     * A coupon with no start time is usable at once. Otherwise it is usable when its start time is
     * not after the real current time, so equal times count as usable.
     */
    @JvmStatic
    fun checkCouponCanUse(couponUseStartTime: String?): Boolean {
        return when {
            TextUtils.isEmpty(couponUseStartTime) -> {
                true
            }
            else -> {
                val realCurrentTime = TimeCenter.getRealCurrentTime()
                val formatTime = TimerHelper.getInstance().formatTime(couponUseStartTime)
                formatTime <= realCurrentTime
            }
        }
    }


    /**
     * Type 3 gives "X折券 " when a rate is present. Other types, null included, give 无门槛券 for a zero
     * threshold or "Y元券 " otherwise. Zero is tested with compareTo, so "0.00" counts. Example: (3,
     * "50", _, "8.0") gives 8折券 满50元可用.
     */
    @JvmStatic
    fun getOffLinCouponRule(type: Int? = 0, requiredMoney: String, discountMoney: String, discount: String?): String {

        val rule = when (BigDecimal(requiredMoney).compareTo(BigDecimal.ZERO)) {
            0 -> {
                ""
            }
            else -> {
                "满${BigDecimal(requiredMoney).stripTrailingZeros().toPlainString()}元可用"
            }
        }

        val couponType = when (type) {
            3 -> {
                when {
                    !discount.isNullOrEmpty() -> {
                        "${BigDecimal(discount).stripTrailingZeros().toPlainString()}折券 "
                    }
                    else -> {
                        ""
                    }
                }
            }
            else -> {
                when (BigDecimal(requiredMoney).compareTo(BigDecimal.ZERO)) {
                    0 -> {
                        "无门槛券"
                    }
                    else -> {
                        "${BigDecimal(discountMoney).stripTrailingZeros().toPlainString()}元券 "
                    }
                }
            }
        }
        return couponType + rule
    }

    /**
     * Forwards isSimplifyDate as false, so the full getYmd date is shown.
     */
    @JvmStatic
    fun dealValidDateTip(textView: TextView, couponReceived: Boolean, validityStartDay: String?, useStartTime: String?, useEndTime: String?, notReceiveIsShow: Boolean = true) {
        dealValidDateTip(textView, couponReceived, validityStartDay, useStartTime, useEndTime, notReceiveIsShow, false)
    }

    /**
     * The view starts hidden and only the branches below reveal it. An unreceived coupon that has
     * an end time is left hidden.
     */
    @JvmStatic
    fun dealValidDateTip(textView: TextView, isReceived: Boolean, validityStartDay: String?, useStartTime: String?, useEndTime: String?, notReceiveIsShow: Boolean = true, isSimplifyDate: Boolean = false) {
        textView.visibility = View.GONE
        if (isReceived || TextUtils.isEmpty(useEndTime)) {
            val realCurrentTime = TimeCenter.getRealCurrentTime()
            // Shows the end date followed by 过期 only while the current time is before it. An empty
            // or past end time leaves the view unchanged.
            val expire = {
                if (!TextUtils.isEmpty(useEndTime)) {
                    val formatTime = TimerHelper.getInstance().formatTime(useEndTime)
                    if (realCurrentTime < formatTime) {
                        if (textView.visibility == View.GONE)
                            textView.visibility = View.VISIBLE

                        val endString = when {
                            isSimplifyDate -> TimerHelper.getInstance().getMd(useEndTime).replace("-", ".") + "过期"
                            else -> TimerHelper.getInstance().getYmd(useEndTime).replace("-", ".") + "过期"
                        }
                        textView.text = endString
                    }
                }
            }

            when {
                !TextUtils.isEmpty(useStartTime) -> {
                    val formatTime = TimerHelper.getInstance().formatTime(useStartTime)
                    // "0" skips the start-date check and goes straight to the expiry tip.
                    if (validityStartDay == "0") {
                        expire.invoke()
                    } else {
                        if (realCurrentTime < formatTime) {
                            if (textView.visibility == View.GONE)
                                textView.visibility = View.VISIBLE
                            val text = when {
                                isSimplifyDate -> TimerHelper.getInstance().getMd(useStartTime).replace("-", ".") + "生效"
                                else -> TimerHelper.getInstance().getYmd(useStartTime).replace("-", ".") + "生效"
                            }
                            textView.text = text
                        } else {
                            expire.invoke()
                        }
                    }
                }
                // With no start time, notReceiveIsShow false hides the tip before any day count is
                // looked at.
                !notReceiveIsShow -> {
                    textView.visibility = View.GONE
                }
                // Example: "3" shows 领取3天后生效, while "0" falls back to the expiry tip.
                !TextUtils.isEmpty(validityStartDay) -> {
                    if (validityStartDay != "0") textView.visibility = View.VISIBLE
                    if (validityStartDay == "0") {
                        expire.invoke()
                    } else
                        textView.text = "领取${validityStartDay}天后生效"
                }
                else -> {
                    textView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Type 4 wins over any sendTypeId. The cases mirror getTagContentBySendTypeId, so change both
     * together.
     */
    @JvmStatic
    fun getTagBgStyleBySendTypeId(context: Context, type: Int, sendTypeId: Int): Drawable? {
        if (type == 4) return context.findDrawable(R.drawable.bg_freight_coupon_1)
        return when (sendTypeId) {
            8 -> context.findDrawable(R.drawable.bg_pre_tag)
            9 -> {
                context.findDrawable(R.drawable.bg_coupon_luck_tag)
            }
            else -> null
        }
    }

    /**
     * Returns an empty string where getTagBgStyleBySendTypeId returns null.
     */
    @JvmStatic
    fun getTagContentBySendTypeId(type: Int, sendTypeId: Int): String {
        if (type == 4) return "运费券"
        return when (sendTypeId) {
            8 -> "导购派券"
            9 -> "拼手气红包"
            else -> ""
        }
    }


    /**
     * The checks run in order: in-store use, then type 4, then scope 5, then the can-use list. A
     * scope-5 coupon with no commodities opens nothing.
     */
    @JvmStatic
    fun couponJump(context: Context, couponBean: CouponNewVo) {
        // coupons used in store open the offline use page
        if (couponBean.couponUseType != null && couponBean.couponUseType == "2") {
            CouponOffLineUseActivity.startUseOffLineCouponPager(context, couponBean)
        } else if (couponBean.type == 4) {
            UIHelper.startShop(context)
        } else if (couponBean.commodityScopeType == 5) {
            if (couponBean.couponUseCommodityDtos != null && couponBean.couponUseCommodityDtos.size > 0) {
                val commodityBean = couponBean.couponUseCommodityDtos[0]
                ProDetailsActivity.startWithCommodityId(context, commodityBean.commodityId)
            }
        } else {
            val couponCommodityPageTitle = getCouponCommodityPageTitle(couponBean.type, couponBean.requiredMoney, couponBean.discountMoney, couponBean.discount)
            UIHelper.startCouponCanUse(context, couponBean.couponNo, couponCommodityPageTitle, couponBean.couponUseType, couponBean.useStartTime)
        }
    }
}
