/*
 * Holds an order's lottery status, promotion id, and prize name and picture.
 */
package app.zalletix.entity.resulte

data class LotteryEntity(val orderNo: String, val status: Int, val promotionId: Int, val prizeName: String, val prizePic: String)
