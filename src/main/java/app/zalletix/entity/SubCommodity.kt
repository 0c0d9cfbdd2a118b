/*
 * Holds one commodity as it is listed under a channel and a store, with its prices, stock and
 * shelf and sold-out flags. It is used as an item in a list adapter that supports several item
 * types.
 */
package app.zalletix.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SubCommodity(
    val channelCommodityId: Int,
    val channelId: Int,
    val commodityId: Int,
    val commodityName: String,
    val commodityNo: String,
    val commodityPicUrls: List<String>,
    val commodityPrice: Int,
    val commodityStock: Int,
    val commodityUrl: String,
    val commodityVideo: String,
    val difPrice: Int,
    val finalPrice: String,
    val isAvailable: Boolean,
    val isChannelShelf: Boolean,
    val isShelf: Boolean,
    val isSoldOut: Boolean,
    val isStoreShelf: Boolean,
    val quantity: Int,
    val sourcePrice: String,
    val storeCommodityId: Long,
    val storeId: Long
):MultiItemEntity{
        /**
         * Every SubCommodity reports type 0, so the adapter shows all of them with the same
         * layout.
         */
        override val itemType: Int
        get() = 0

}
