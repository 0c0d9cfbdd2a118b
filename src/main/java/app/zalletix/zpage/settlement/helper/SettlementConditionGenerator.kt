/*
 * Answers questions about the delivery methods chosen across the adapter's modules by mapping each
 * module's selected method to its type code, using -1 where none is selected. Each call reads the
 * adapter's current data, so results follow whatever list the adapter holds at that moment.
 */
package app.zalletix.zpage.settlement.helper

import app.zalletix.entity.resulte.Module
import app.zalletix.zpage.settlement.adapter.SettlementAdapter

//todo 一定要保证modules是最新的
class SettlementConditionGenerator(private val settlementAdapter: SettlementAdapter) {

    fun isOnlyExpress(): Boolean = isOnlySpecifyPickWay( 1)

    fun isOnlyDelivery(): Boolean = isOnlySpecifyPickWay( 2)

    fun isOnlySelfPick(): Boolean = isOnlySpecifyPickWay( 3)

    /**
     * 是否只有指定配送方式
     */
    private fun isOnlySpecifyPickWay(type : Int): Boolean {
        val pickWays =
            settlementAdapter.getAdapterData().map { it.mySelectableDeliveryMethod?.type ?: -1 }
                .toSet() // -1 默认无效
        // For example, types {2} give true for 2, but {2, -1} has size 2 and gives false, so one
        // module without a method makes every isOnly check false.
        return if (pickWays.size == 1) {
            pickWays.contains(type)
        } else {
            false
        }

    }

    /**
     * 是否包含所有指定的配送方式
     */
    fun isContainsSpecifyAllPickWay(vararg types:Int): Boolean{
        return getAllSpecifyPickWay().containsAll(types.toList())
    }

    /**
     * 获取所有商铺的配送方式
     */
    fun getAllSpecifyPickWay(): Set<Int> {
        return settlementAdapter.getAdapterData().map { it.mySelectableDeliveryMethod?.type ?: -1 }.toMutableList().run {
            // Dropping the -1 entries means containsAll compares only real types, and an empty
            // adapter yields an empty set.
            if (contains(-1))
                removeAll { it == -1 }
            toSet()
        }

    }

    /**
     * 该商铺是否存在组合商品
     */
    fun isHaveComboOfModule(module: Module): Boolean{
        return module.items.filter { it.combinationId != 0 }.isNotEmpty()
    }

}
