/*
 * Computes base-freight and overweight-freight titles and values for a settlement module, writes
 * them onto the module, then calls chain.proceed(). Local variables collect the results. The
 * baseFeeCalcUnit lambda fills the base-fee part from a DeliveryFee according to its freeReason.
 * It runs once for c2M or sc2M groups with c2mDeliveryFee. For o2O groups with delivery type 1 or
 * 2, or for onlyExpress groups, it runs for each matching o2oDeliveryFeeList entry, where the
 * overweight text and a possible weight-limit catch are also derived. The show flags are computed
 * last from the collected values.
 */
package app.zalletix.zpage.settlement.chain

import app.zalletix.entity.resulte.DeliveryFee
import app.zalletix.entity.resulte.Module
import app.zalletix.entity.resulte.SettlementModuleCatch
import app.zalletix.zpage.settlement.adapter.SettlementModelCatchEnum
import java.math.BigDecimal

/**
 *
 * 功    能: 运费
 */
class FareRule : Rule {
    override fun executeRule(chain: Rule.Chain, module: Module, extraInfo: Any?) {
        var baseFeeTitle = ""
        var baseFeeValue = "0.00"
        var overWeightFeeTitle = ""
        var overWeightValue = "0.00"
        var showBaseFee = false
        val isAllC2M = module.moduleBaseInfo.moduleGroupType.c2M
        val isOnlyO2O = module.moduleBaseInfo.moduleGroupType.o2O
        val isAllSC2M = module.moduleBaseInfo.moduleGroupType.sc2M
        val onlyExpress = module.moduleBaseInfo.moduleGroupType.onlyExpress
        val mySelectableDeliveryType = module.mySelectableDeliveryMethod?.type ?: -1

        // Writes into the outer variables, so across several invocations the last entry wins,
        // except showBaseFee, which stays true once set. The two module flags it sets are
        // overwritten at the end of executeRule.
        val baseFeeCalcUnit: (DeliveryFee) -> Unit = {
            module.isShowBaseFee = true
            module.isShowOverWeightFee = true

            when (it.freeReason) {
                // Reason 0 sets a plain title and a value: postFee for c2M or sc2M, otherwise
                // baseFreight. Reasons 1 and 2 leave the value at "0.00", so the base fee is shown
                // only through showBaseFee. Other reasons change nothing.
                0 -> {
                    baseFeeTitle = "基础运费"
                    baseFeeValue =
                            when {
                                isAllC2M || isAllSC2M -> it.postFee
                                else -> it.baseFreight
                            }
                }
                1 -> {
                    baseFeeTitle =
                            when {
                                // Reason 1 adds the member-free suffix only when the fee is
                                // non-empty and not "0.00".
                                isAllC2M || isAllSC2M -> "基础运费" + if (!(it.postFee.isNullOrEmpty() || it.postFee == "0.00")) {
                                    showBaseFee = true
                                    "(白金会员免运费¥${it.postFee})"
                                } else ""

                                else -> "基础运费" + if (!(it.baseFreight.isNullOrEmpty() || it.baseFreight == "0.00")) {
                                    showBaseFee = true
                                    "(白金会员免运费¥${it.baseFreight})"
                                } else ""
                            }
                }
                2 -> {
                    baseFeeTitle = "基础运费" + when {
                        // Reason 2 adds the threshold suffix only when neither the threshold nor
                        // the fee equals "0.00".
                        isAllC2M || isAllSC2M -> if (!(it.deliveryFreeAmount == "0.00" || it.postFee == "0.00")) {
                            showBaseFee = true
                            "(满${it.deliveryFreeAmount}元免运费${it.postFee})"
                        } else ""
                        else -> if (!(it.deliveryFreeAmount == "0.00" || it.baseFreight == "0.00")) {
                            showBaseFee = true
                            "(满${it.deliveryFreeAmount}元免运费${it.baseFreight})"
                        } else ""
                    }
                }
            }
        }
        // 计算基础运费
        if (isAllC2M || isAllSC2M) module.priceInfo?.c2mDeliveryFee?.let(baseFeeCalcUnit)

        // 计算超重运费
        if (isOnlyO2O && (mySelectableDeliveryType == 2 || mySelectableDeliveryType == 1) || onlyExpress) {
            // Only entries with delivery type 1 or 2 are used, and entries without
            // deliveryFreightVo are skipped.
            module.priceInfo?.o2oDeliveryFeeList
                    ?.filter { it.deliveryType == 2 || it.deliveryType == 1 }
                    ?.forEach { fee ->
                        fee.deliveryFreightVo?.let { deliveryFreightVo ->
                            baseFeeCalcUnit.invoke(deliveryFreightVo)
                            val orderWeightLimit = BigDecimal(module.orderWeightLimit.toString())
                            val itemTotal = BigDecimal(fee.itemTotalWeight ?: "0")
                            // Grams to kilograms with one decimal, rounded half up, e.g. 2550 g
                            // gives 2.6.
                            val weight = itemTotal.divide(BigDecimal(1000), 1, BigDecimal.ROUND_HALF_UP)
                            // baseWeight is read as kilograms scaled to one decimal. A weight of
                            // 2.6 with baseWeight "2" gives an overweight of 2.6 - 2.0 = 0.6.
                            val overWeight: () -> BigDecimal = {
                                weight.subtract(BigDecimal(deliveryFreightVo.baseWeight).divide(BigDecimal(1), 1, BigDecimal.ROUND_HALF_UP))
                            }
                            // Both reasons set the overweight text and fee only when the
                            // overweight is above zero. Other reasons leave them unchanged.
                            when (deliveryFreightVo.overweightFreeReason) {
                                0 -> {
                                    // 超过重量限制
                                    if (overWeight().compareTo(BigDecimal("0")) == 1) {
                                        overWeightFeeTitle = "超重运费(订单总重${weight}kg,共超重${overWeight()}kg)"
                                        overWeightValue = deliveryFreightVo.overweightFee ?: "0"
                                    }
                                }
                                1 -> {
                                    // 白金会员 且 超过重量限制
                                    if (overWeight().compareTo(BigDecimal("0")) == 1) {
                                        overWeightFeeTitle = "超重运费(共超重${overWeight()}kg,白金会员免超重费运费¥${deliveryFreightVo.overweightSavingFee})"
                                        overWeightValue = deliveryFreightVo.overweightFee ?: "0"
                                    }
                                }
                                else -> {

                                }
                            }
                            // 限制重量单位是g 所以这里除以1000
                            if (module.orderWeightLimit != -1 && module.myCatchDetails == null
                                    && itemTotal.compareTo(orderWeightLimit) == 1 && mySelectableDeliveryType != 1) {
                                // Recorded at most once: only when a limit is set (not -1), no
                                // catch exists yet, the gram weight exceeds the limit, and the
                                // delivery type is not 1. For example, 5500 g against 5000 g
                                // stores "0.5" and "5.0".
                                module.run {
                                    myCatchDetails = SettlementModuleCatch(SettlementModelCatchEnum.OverWeight
                                            , formatBigDecimalWeight(itemTotal.subtract(orderWeightLimit)), formatBigDecimalWeight(orderWeightLimit))
                                }
                            }
                        }
                    }
        }

        // The comparison is on the string, so any value other than exactly "0.00" shows the
        // overweight fee.
        module.isShowOverWeightFee = if (overWeightValue == "0.00") false else true
        // The base fee shows when a free-shipping suffix was added, or else when its numeric value
        // is above zero.
        module.isShowBaseFee = if (showBaseFee) true else BigDecimal(baseFeeValue).compareTo(BigDecimal("0")) == 1

        module.overWeightFeeTitle = overWeightFeeTitle
        module.overWeightValue = overWeightValue

        module.baseFeeTitle = baseFeeTitle
        module.baseFeeValue = baseFeeValue
        chain.proceed()
    }

    /**
     * Converts grams to a kilogram string with one decimal, rounded half up.
     */
    private fun formatBigDecimalWeight(bigDecimal: BigDecimal) = bigDecimal.divide(BigDecimal(1000), 1, BigDecimal.ROUND_HALF_UP).toString()

}
