/*
 * Formats the coupon rule text shown on the invite pages: a spending threshold becomes either a
 * no-threshold label or a "满X用" label. A coupon value becomes either a discount rate for type 3 or
 * a cent amount converted to yuan.
 */
package app.zalletix.zpage.invitenew

import java.math.BigDecimal

fun dealRuleOfRequiredMoney(requiredMoney: String): String {
    // Zero is matched by exact text, so only these three spellings yield the no-threshold label.
    return if (requiredMoney == "0" || requiredMoney == "0.0" || requiredMoney == "0.00") {
        "无门槛"
    } else {
        "满" + BigDecimal(requiredMoney).stripTrailingZeros().toPlainString() + "用"
    }
}

// 优惠券金额处理
// isAddPrefixOrSuffix 是否添加前缀或后缀单位
fun dealRuleOfDisCountMoney(discountMoney: String = "0",type:Int,discount:String = "0",isAddPrefixOrSuffix:Boolean): String {
    //折扣券>>discount 满减券折扣>>discountMoney
    if(type == 3){
        val discountTemp = BigDecimal(discount).stripTrailingZeros().toPlainString()
        return if (isAddPrefixOrSuffix) {
            "${discountTemp}折"
        } else {
            "$discountTemp"
        }
    }
    // Amounts arrive in cents, e.g. "1550" / 100 gives "15.5", shown as "¥15.5" with the prefix.
    val discountTemp = BigDecimal(discountMoney).divide(BigDecimal("100")).toPlainString()
    return if (isAddPrefixOrSuffix) {
        "¥$discountTemp"
    } else {
        discountTemp
    }
}
