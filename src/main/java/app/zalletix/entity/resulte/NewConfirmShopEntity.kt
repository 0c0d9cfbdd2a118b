/*
 * Holds the order-confirmation data (customer, delivery info, invalid items and modules) as a
 * Parcelable, plus queries over the modules list. Each query scans modules without changing them.
 * The all-of checks compare a filtered count with the list size, so they return true when modules
 * is empty. The deposit check reads only the first module.
 */
package app.zalletix.entity.resulte

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Function: 确认订单列表实体
 */
@Parcelize
data class NewConfirmShopEntity(
    val customerInfo: CustomerInfo = CustomerInfo(),
    val deliveryInfo: DeliveryInfo = DeliveryInfo(),
    val invalidItems: List<InvalidItems> = emptyList(),
    var modules: List<Module> = emptyList()
) : Parcelable {

    /** 是否选中O2O自提且不包含第三方公司模块 */
    fun isSelectedO2OSelfPickExcludeYiYe(): Boolean {
        modules.forEach {
            // A missing delivery method becomes -1, so only type 3 on an O2O module that is not
            // otherCompany makes this true.
            if (it.mySelectableDeliveryMethod?.type ?: -1 == 3 && it.moduleBaseInfo.moduleGroupType.o2O && !it.moduleBaseInfo.moduleGroupType.otherCompany) {
                return true
            }
        }
        return false
    }

    /**
     * 首个模块是否为预售定金模块（定金不退）
     */
    fun isHavePreSaleDepositModule(): Boolean {
        // Any null along the chain yields false; true only when isReturnDeposit is false.
        return modules.firstOrNull()?.priceInfo?.baseFee?.depositPreSaleInfo?.isReturnDeposit?.not() ?: false
    }

    /** 检查是否全部为第三方公司商家 */
    fun isAllYiYe() = modules.filter { it.moduleBaseInfo.moduleGroupType.otherCompany }.size == modules.size

    /** 是否仅水超社群 */
    fun isOnlySC2M() =(modules.filter { it.moduleBaseInfo.moduleGroupType.sc2M }.size == modules.size)

    /** 是否仅C2M */
    fun isOnlyC2M() =(modules.filter { it.moduleBaseInfo.moduleGroupType.c2M }.size == modules.size)

    /** 检查所有模块商品赠品库存是否存在空值 */
    fun checkGiftStockExistEmptyOfAllModule() = modules.any { module -> module.items.any { item -> item.giftDetailVos.any { it.quantity == 0 } } }

}
