/*
 * Holds one order message with ids, nickname, image URL, text and creation time.
 */
package app.zalletix.entity.resulte

data class OrderDetailBarrageBean(
    val channelId: Int,
    val commodityId: Int,
    val customerId: Int,
    val imageUrl: String,
    val message: String,
    val nickName: String,
    val orderCreateTime: String
)
