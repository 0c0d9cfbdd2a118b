package app.zalletix.common

/**
@Description:      来自其他平台的事件类型枚举类
 */
enum class ReportEventType(val eventType:Int) {
    /**
     * eventType is the value sent as "eventType" in the report.
     */
    SHOP_DETAIL_SAVE_POSTER_SUCCESS(2), //分享弹窗-门店详情-保存海报成功
    SHOP_DETAIL_SHARE_WECHAT(3), //分享弹窗-门店详情-微信分享
    SHARE_IN_SECONDARY_PAGER(4), //二级分享页
}
