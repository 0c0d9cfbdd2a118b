/*
 * A chain step that settles a module's delivery method and time slots, then passes control on
 * through chain.proceed(). For o2O or otherCompany groups it keeps an existing choice or picks one
 * from selectableDeliveryMethods, and builds a tip from method types 2 and 3. For c2M or sc2M
 * groups it sets a fixed express method of type 1. The chosen type decides which time-zone list
 * TimeZoneHelper.dealPickTimeZone processes.
 */
package app.zalletix.zpage.settlement.chain

import app.zalletix.entity.resulte.Module
import app.zalletix.entity.resulte.SelectableDeliveryMethod
import app.zalletix.zpage.settlement.pick.SettlementPickDialogParentEntity
import app.zalletix.zpage.settlement.pick.TimeZoneHelper

/**
 *  配送方式
 */
class DeliveryWayRule : Rule {
    override fun executeRule(chain: Rule.Chain, module: Module, extraInfo: Any?) {
        val sb = StringBuilder("")
        val groupType = module.moduleBaseInfo.moduleGroupType
        if (groupType.o2O || groupType.otherCompany) {//配送tab
            if (module.mySelectableDeliveryMethod != null) {
                // An existing choice only refreshes its time slots, and mySupportDeliveryWayTip is
                // left as it was.
                module.myTimeZone = byDeliveryTypeSetPickTime(module.mySelectableDeliveryMethod!!.type, module)
            } else {
                module.moduleBaseInfo.selectableDeliveryMethods.forEach {
                    if (it.type == 2) sb.append("可配送")
                    // In onlyToStore groups, type 3 adds nothing to the tip.
                    if (it.type == 3) sb.append(if (groupType.onlyToStore) "" else "可自提")
                    if (module.mySelectableDeliveryMethod == null) {
                        // otherCompany groups take the first type 3 method whether or not it is
                        // enabled. Other groups take the first enabled method of any type. Later
                        // matches are ignored once one is set.
                        if (groupType.otherCompany) {
                            if (it.type == 3) module.run {
                                mySelectableDeliveryMethod = it
                                myTimeZone = byDeliveryTypeSetPickTime(it.type, this)
                            }
                        } else if (it.isEnable) module.run {
                            mySelectableDeliveryMethod = it
                            myTimeZone = byDeliveryTypeSetPickTime(it.type, this)
                        }
                    }
                }

                // The tip is empty for otherCompany, for an empty builder, or when it is exactly
                // "可自提". Otherwise it is wrapped in parentheses; types 2 then 3 give "(可配送可自提)".
                module.mySupportDeliveryWayTip = if (groupType.otherCompany || if (sb.isEmpty()) true else sb.toString() == "可自提") {
                    ""
                } else {
                    "($sb)"
                }
            }
        } else if (groupType.c2M || groupType.sc2M) {//收货人信息
            module.mySelectableDeliveryMethod = SelectableDeliveryMethod("快递", true, 1)
        }
        chain.proceed()
    }


    /**
     * 根据配送方式设置 送达时间和自提时间
     */
    private fun byDeliveryTypeSetPickTime(type: Int, module: Module): ArrayList<SettlementPickDialogParentEntity>? = when (type) {
        // Type 2 uses the delivery time zones plus nowArriveStatus, type 3 uses the store time
        // zones, and any other type clears the slots to null.
        2 -> TimeZoneHelper.dealPickTimeZone(module.moduleBaseInfo.deliverySelectableTimeZones, module.nowArriveStatus)
        3 -> TimeZoneHelper.dealPickTimeZone(module.moduleBaseInfo.toStoreSelectableTimeZones)
        else -> null
    }

}
