/*
 * Computes the module's payable amount and stores it in realPayMoney. The total is the base
 * amount, plus any extra amount passed as a String, plus the packing fee for the chosen delivery
 * type, minus an applicable coupon, plus freight reduced by a freight coupon; a negative result is
 * clamped to "0.00". The rule also sets packageFee and freightMaxRelief as side outputs, and
 * without a baseFee it only proceeds.
 */
package app.zalletix.zpage.settlement.chain

import app.zalletix.entity.resulte.Module
import java.math.BigDecimal

/**
 * 计算底部总金额
 */
class TotalAmountRule : Rule {
    override fun executeRule(chain: Rule.Chain, module: Module, extraInfo: Any?) {
        module.priceInfo?.baseFee ?: run {
            chain.proceed()
            return
        }
        val depositPreSaleInfo = module.priceInfo!!.baseFee!!.depositPreSaleInfo
        var totalAmountDecimal = BigDecimal(module.priceInfo!!.baseFee!!.amount)
        extraInfo?.let {
            if (it is String){
                // An empty string counts as 0; any other non-numeric text makes BigDecimal throw
                // NumberFormatException.
                totalAmountDecimal = totalAmountDecimal.add(BigDecimal(if (it.isEmpty()) "0" else it))
            }
        }
        if (module.priceInfo!!.packingFee == null || module.moduleBaseInfo.moduleGroupType.otherCompany) {
            module.packageFee = "0.00"
        } else {
            // 需要配送方式去确定是否有包装费
            if (module.mySelectableDeliveryMethod == null) {
                // 当前没有配送方式 包装费为 0
                module.packageFee = "0.00"
            } else module.mySelectableDeliveryMethod?.let {
                if (it.type == 3) {
                    // 如果是自提 选取自提包装费
                    val packagePrice = module.priceInfo!!.packingFee!!.selfPackingExpense
                    module.packageFee = packagePrice
                    // With a deposit pre-sale the packing fee is still shown in packageFee but is
                    // not added to the total.
                    if (depositPreSaleInfo == null) {
                        totalAmountDecimal = totalAmountDecimal.add(BigDecimal(packagePrice))
                    }
                } else if (it.type == 2) {
                    // 如果是同城配 选取配送包装费
                    val packagePrice = module.priceInfo!!.packingFee!!.deliveryPackingExpense
                    module.packageFee = packagePrice
                    if (depositPreSaleInfo == null) {
                        totalAmountDecimal = totalAmountDecimal.add(BigDecimal(packagePrice))
                    }
                } else {
                    module.packageFee = "0.00"
                }
            }
        }
        // 优惠券
        module.optimalCoupon?.apply {
            // The delivery type is turned into text before the lookup, so with no delivery method
            // it becomes "null".
            if (useDeliveryType.contains(module.mySelectableDeliveryMethod?.type.toString())) {
                // 优惠券适用于当前配送方式时才抵扣
                if (type == 3) {
                    totalAmountDecimal = totalAmountDecimal.subtract(BigDecimal(discountReduceMoney))
                } else {
                    totalAmountDecimal = totalAmountDecimal.subtract(BigDecimal(discountMoney))
                }
            }
        }

        //运费：超重费加基础运费
        var freightDecimal = BigDecimal(module.overWeightValue).add(
            BigDecimal(
                module.baseFeeValue
            )
        )
        // compareTo returning 1 means the freight is strictly positive; at zero, freightMaxRelief
        // is cleared and no freight coupon applies.
        if (freightDecimal.compareTo(BigDecimal("0")) == 1) {
            //有运费
            //判断是否有运费券
            module.optimalFreightCoupon?.let { optimalFreightCoupon ->
                //运费券
                val freightDecimalSecond = BigDecimal(optimalFreightCoupon.discountMoney)

                // Example: freight 8.00 with a 5.00 coupon gives relief 5.00 and freight 3.00;
                // freight 4.00 with the same coupon gives no relief value and freight 0.
                if (freightDecimal.compareTo(freightDecimalSecond)>=0){
                    //运费不小于运费券金额
                    module.freightMaxRelief = freightDecimalSecond.toPlainString()
                    freightDecimal = freightDecimal.subtract(freightDecimalSecond)
                }else{
                    //运费小于运费券金额
                    module.freightMaxRelief = null
                    freightDecimal = BigDecimal("0")
                }
            }

        } else {
            //无运费，无需考虑运费券
            module.freightMaxRelief = null
        }
        totalAmountDecimal = totalAmountDecimal.add(freightDecimal)
        // Example: amount 100.00, extra "6", packing 2.00, coupon 10.00 and freight 3.00 give
        // 101.00; a negative result is stored as "0.00".
        if (totalAmountDecimal.compareTo(BigDecimal("0")) == -1) {
            module.realPayMoney = "0.00"
        } else {
            module.realPayMoney = totalAmountDecimal.toPlainString()
        }
        chain.proceed()
    }
}
