/*
 * Builds the common parameter map attached to server-side report events from the logged-in user
 * and, if one is present, the matched store. With no logged-in user the map comes back empty, and
 * store fields are added only when user info exists.
 */
package app.zalletix.common

import app.zalletix.zpage.decoration.help.TimerHelper

class TrackParamsHelp private constructor() {

    // 服务端统一上报参数添加
    fun generateReportParams(): Map<String, Any> {
        val data = mutableMapOf<String, Any>()
        LoginManager.getInstance().userInfo?.let {
            with(data){
                put("type", "2")
                put("customer_id", it.customerId)
                // Guide wins over head, so a user flagged as both is reported as 1; a user who is
                // neither is reported as 0.
                put("customer_type", if (it.isGuide) 1 else if (it.isHead) 2 else 0)
                put("vip_type", it.vipType.vipType)
                put("phone", it.phone)

                put("event_time", TimerHelper.getInstance().getCurrentTimeToString(TimerHelper.getInstance().yyysdf))
            }

            MatchedStoreInfoHelper.INSTANCE.saveMatcherStoreInfo?.let { matched ->
                with(data){
                    put("store_id", matched.storeId)
                    put("store_no", matched.storeNo)
                    put("channel_id", matched.channelId)
                    put("channel_no", matched.channelNo)
                }
            }
        }

        return data
    }

    companion object {
        val INSTANCE: TrackParamsHelp by lazy { TrackParamsHelp() }
    }
}
