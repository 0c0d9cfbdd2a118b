/*
 * Resets the module's catch and then checks self-pickup modules (delivery type 3) that are not
 * pin-tuan, deposit pre-sale or other-company. For these it compares the base amount with the
 * initial purchase amount of the first self-pick config and sets a QiShou catch with the shortfall
 * when the amount falls below it. When extraInfo is present it must be a DeliveryInfo, since it is
 * cast with as.
 */
package app.zalletix.zpage.settlement.chain

import app.zalletix.common.LoginManager
import app.zalletix.entity.resulte.DeliveryInfo
import app.zalletix.entity.resulte.Module
import app.zalletix.entity.resulte.SettlementModuleCatch
import app.zalletix.zpage.settlement.adapter.SettlementModelCatchEnum
import java.math.BigDecimal

/**
 * 检查起售要求
 */
class QiShouRule : Rule {
    override fun executeRule(chain: Rule.Chain, module: Module, extraInfo: Any?) {
        // A catch left from an earlier run of the chain is cleared before any check is made.
        module.myCatchDetails = null
        module.mySelectableDeliveryMethod?.let { msdm ->
            if (!module.isPinTuan()){
                if (module.priceInfo?.baseFee?.depositPreSaleInfo == null && !module.moduleBaseInfo.moduleGroupType.otherCompany ){
                    if (msdm.type == 3 && extraInfo != null) {
                        val info = extraInfo as DeliveryInfo
                        info.selfPickConfigs?.let {
                            if (it.isEmpty()) return@let
                            module.priceInfo?.baseFee ?: return
                            // Only the first config is used; an empty list was already skipped
                            // above.
                            val selfPickConfig = it[0]
                            // A missing user or vipType counts as 0, which takes the
                            // initPurchaseAmountVip branch.
                            val vipType = LoginManager.getInstance().userInfo?.vipType?.vipType ?: 0
                            if (vipType !=1){
                                // A null, empty or exactly "0.00" threshold means there is no
                                // requirement.
                                if (!selfPickConfig.initPurchaseAmountVip.isNullOrEmpty() && selfPickConfig.initPurchaseAmountVip != "0.00"){
                                    val initPurchaseAmountVipDecimal = BigDecimal(selfPickConfig.initPurchaseAmountVip)
                                    val priceDecimal = BigDecimal(module.priceInfo!!.baseFee!!.amount)
                                    // missing is worked out before the comparison but only stored
                                    // when the amount is short; threshold 50.00 and amount 42.30
                                    // give 7.70.
                                    val missing = initPurchaseAmountVipDecimal.subtract(priceDecimal).toString()
                                    if (priceDecimal < initPurchaseAmountVipDecimal) {
                                        module.myCatchDetails = SettlementModuleCatch(SettlementModelCatchEnum.QiShou,
                                            missing,
                                            selfPickConfig.initPurchaseAmountVip)
                                    }
                                }
                            }else{
                                // Users with vipType 1 are checked against initPurchaseAmount
                                // under the same rules.
                                if (!selfPickConfig.initPurchaseAmount.isNullOrEmpty() && selfPickConfig.initPurchaseAmount != "0.00"){
                                    val initPurchaseAmountDecimal = BigDecimal(selfPickConfig.initPurchaseAmount)
                                    val priceDecimal = BigDecimal(module.priceInfo!!.baseFee!!.amount)
                                    val missing = initPurchaseAmountDecimal.subtract(priceDecimal).toString()
                                    if (priceDecimal <  initPurchaseAmountDecimal)
                                        module.myCatchDetails = SettlementModuleCatch(SettlementModelCatchEnum.QiShou,
                                            missing,
                                            selfPickConfig.initPurchaseAmount)
                                }
                            }
                        }
                    }
                }
            }

        }
        chain.proceed()
    }
}
