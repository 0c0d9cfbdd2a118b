/*
 * Holds one group commodity as an immutable record of its pricing, stock, time window and nested
 * sub-commodities, with equality, copy and toString generated by the data class.
 */
package app.zalletix.entity

/**
 * vipDiscount, sourcePrice, finalPrice and vipFinalPrice are the only fields that accept null.
 */
data class GroupCommodity(
    val channelId: Int,
    val commodityType: Int,
    val deliveryMethod: Int,
    val endTime: String,
    val id: Int,
    val isAvailable: Boolean,
    val limitBuyNum: Int,
    val name: String,
    val no: String,
    val price: Int,
    val promoteNum: Int,
    val purchasedNum: Int,
    val quantity: Int,
    val startTime: String,
    val status: Int,
    val stock: Int,
    val storeScopeType: Int,
    val subCommodityList: List<SubCommodity>,
    val vipDiscount: String?,
    val vipDiscountFlag: Int,
    val sourcePrice: String?,
    val finalPrice: String?,
    val vipFinalPrice: String?
)
