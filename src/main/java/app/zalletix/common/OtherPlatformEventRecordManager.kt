/*
 * Reports guide events to NonBusinessApi. reportGuideEvent builds a string map with the event,
 * optional share id, the logged-in user's phone and matched store fields, then sends it from a
 * coroutine on the IO dispatcher. One MainScope is shared by every call.
 */
package app.zalletix.common

import app.zalletix.remote.NonBusinessApi
import com.tencent.mm.opensdk.utils.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
@Description:     记录来自其他平台的事件
 */

class OtherPlatformEventRecordManager private constructor() {

    companion object {
        val INSTANCE:OtherPlatformEventRecordManager by lazy (LazyThreadSafetyMode.SYNCHRONIZED
                ,{OtherPlatformEventRecordManager()})
    }

    private val recordScope = MainScope()

    /**
     * sourceType is always "2" and eventType is the enum's number, e.g. SHOP_DETAIL_SHARE_WECHAT
     * gives "3"; shareId is added only when non-null.
     */
    fun reportGuideEvent(event: ReportEventType, shareId: String? = null){

        val hashMap = LinkedHashMap<String, String>()
        hashMap["sourceType"] = "2"
        hashMap["eventType"] = event.eventType.toString()
        shareId?.let {
            hashMap["shareId"] = it
        }

            // Store fields are added only inside this block, so without a logged-in user neither
            // the phone nor any store data is sent.
            LoginManager.getInstance().userInfo?.let {
                val phone = it.phone
                //1、添加登录手机号
                hashMap["phone"] = phone
                //2、添加匹配门店信息
                MatchedStoreInfoHelper.INSTANCE.saveMatcherStoreInfo?.let { store->
                    hashMap["storeId"] = store.storeId
                    hashMap["storeNo"] = store.storeNo
                    hashMap["channelId"] = store.channelId
                    hashMap["channelNo"] = store.channelNo
                }
            }


        // The response is ignored; the catch only logs exceptions thrown while creating or
        // subscribing to the request.
        recordScope.launch(Dispatchers.IO) {
            try {
                NonBusinessApi.apiManager.reportGuideEvent(hashMap)
                        .subscribe { }
            }catch (e:Exception){
                Log.e("OtherPlatformEventRecordManager",  e.message)
            }
        }
    }
}
