/*
 * Process-wide singleton that carries a settlement module's product list and an express-only flag
 * until clearProductList resets them.
 */
package app.zalletix.zpage.settlement.helper

import app.zalletix.entity.resulte.Item

/**
 * 跳转前数据辅助类
 */
class SettlementJumpDataHelper private constructor() {

    /**
     * 结算模块，所包含的商品列表
     */
    var productListInModule: List<Item>? = null

    /**
     * 仅可选择快递标识
     * true存在仅可选择快递的商品
     * false不存在
     */
    var onlyExpressDeliveryForSettlement: Boolean = false

    companion object {
        /**
         * Renames the getter to instance() so it does not clash with the explicit getInstance() on
         * the JVM.
         */
        @get:JvmName("instance")
        val instance: SettlementJumpDataHelper by lazy { SettlementJumpDataHelper() }

        fun getInstance() = instance
    }

    /**
     * 清除商品列表
     */
    fun clearProductList() {
        // Both fields are reset so that the next jump does not see this module's data.
        productListInModule = null
        onlyExpressDeliveryForSettlement = false
    }

}
