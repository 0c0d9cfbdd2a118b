/*
 * Int codes 1 to 4 give a boost activity's status, while the error codes are strings and are
 * compared as text.
 */
package app.zalletix.zpage.zhuli

object SupportActiveState {
    const val ACTIVE_STARTED: Int = 1 //助力活动进行中
    const val ACTIVE_SUCCESS: Int = 2 //助力活动成功
    const val ACTIVE_ORDERED: Int = 3 //助力活动已下单
    const val ACTIVE_EXPIRED: Int = 4 //助力活动已过期
    //错误状态
    const val BOOST_COMMODITY_OUT_LIMIT: String = "4001" //超过助力参与上限
    const val EXIST_UNDER_INITIATE_BOOST: String = "4002" //存在进行中的助力活动
}
