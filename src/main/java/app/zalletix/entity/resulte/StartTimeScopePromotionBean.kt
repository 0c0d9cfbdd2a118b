/*
 * Mutable holder for one promotion record: its ids, channel, scope, tag, status, start and end
 * times as strings, and the store commodity ids it covers.
 */
package app.zalletix.entity.resulte

data class StartTimeScopePromotionBean(
    var promotionId: String,
    var promotionNo: String,
    var name: String,
    var channelId: Int,
    var channelName: String,
    var channelNo: String,
    var scope: Int,
    var tag: String,
    var status: Int,
    var createTime: String,
    var startTime: String,
    var endTime: String,
    var description: String,
    var storeCommodityIds: MutableList<String>
)
