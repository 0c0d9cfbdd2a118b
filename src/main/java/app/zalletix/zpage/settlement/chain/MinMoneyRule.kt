/*
 * Checks whether a module meets the minimum order amount for delivery type 2 and, if it falls
 * short, records a QiSong catch on the module holding the shortfall and the required amount.
 * Pin-tuan, deposit pre-sale, other-company and C2M modules pass through unchanged, as do modules
 * that already carry a catch. Every path ends in chain.proceed(), so the next rule always runs.
 */
package app.zalletix.zpage.settlement.chain

import app.zalletix.entity.resulte.Module
import app.zalletix.zpage.settlement.adapter.SettlementModelCatchEnum
import app.zalletix.entity.resulte.SettlementModuleCatch
import java.math.BigDecimal

/**
 * 满足配送起送最低金额规则
 */
class MinMoneyRule : Rule {
    override fun executeRule(chain: Rule.Chain, module: Module, extraInfo: Any?) {
        if (module.isPinTuan() || module.priceInfo?.baseFee?.depositPreSaleInfo != null || module.moduleBaseInfo.moduleGroupType.otherCompany) {
            chain.proceed()
            return
        }
        // An existing catch is kept, so an earlier failed requirement is never overwritten by this
        // check.
        if (module.myCatchDetails != null || module.moduleBaseInfo.moduleGroupType.c2M) {
            chain.proceed()
            return
        }
        if (module.mySelectableDeliveryMethod?.type == 2) {
            // A null priceInfo, a null list or a list without a deliveryType 2 entry gives null,
            // and the check is skipped.
            val o2OFreightCouponVo =
                module.priceInfo?.o2oDeliveryFeeList?.firstOrNull { it.deliveryType == 2 }
            val deliveryFreightVo = o2OFreightCouponVo?.deliveryFreightVo
            if (deliveryFreightVo != null && module.priceInfo!!.baseFee != null) {
                val afterUseCouponMoney = BigDecimal(module.priceInfo!!.baseFee!!.amount)
                // When reqAmountCouponBehind is 0 the base amount is compared as it is; otherwise
                // the optimal coupon's discount is subtracted first, e.g. amount 35.00,
                // discountMoney 10.00 and required 30.00 give 25.00 and a shortfall of 5.00.
                if (module.reqAmountCouponBehind == 0) {
                    calculateQiSongRequired(
                        module,
                        deliveryFreightVo.deliveryRequireAmount,
                        afterUseCouponMoney
                    )
                } else {
                    if (module.optimalCoupon != null) {
                        // Type 3 coupons discount by discountReduceMoney and the rest by
                        // discountMoney, the same split TotalAmountRule uses.
                        val useMoney = if (module.optimalCoupon!!.type == 3) {
                            module.optimalCoupon!!.discountReduceMoney
                        } else {
                            module.optimalCoupon!!.discountMoney
                        }
                        calculateQiSongRequired(
                            module,
                            deliveryFreightVo.deliveryRequireAmount,
                            afterUseCouponMoney.subtract(BigDecimal(useMoney))
                        )
                    } else {
                        calculateQiSongRequired(
                            module,
                            deliveryFreightVo.deliveryRequireAmount,
                            afterUseCouponMoney
                        )
                    }
                }
            }
        }
        chain.proceed()
    }

    private fun calculateQiSongRequired(
        module: Module,
        deliveryRequireAmount: String,
        afterUseCouponMoney: BigDecimal
    ) {
        val qiSongBigDecimal = BigDecimal(deliveryRequireAmount)
        // Only a strict shortfall sets the catch; an amount equal to the requirement passes, and a
        // pass leaves myCatchDetails untouched.
        if (afterUseCouponMoney < qiSongBigDecimal) {
            module.myCatchDetails = SettlementModuleCatch(
                SettlementModelCatchEnum.QiSong,
                qiSongBigDecimal.subtract(afterUseCouponMoney).toPlainString(),
                deliveryRequireAmount
            )
        }
    }
}
