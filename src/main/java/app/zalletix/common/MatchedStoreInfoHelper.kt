/*
 * Caches the store matched for the user and serves channel and delivery settings from it.
 * saveMatchedStore writes the store through ObjectSaveUtils under the "MatchedStore" key and
 * copies its delivery flag and config ids into in-memory properties. saveMatcherStoreInfo reads
 * that stored object back on every access. Channel number and channel id use the stored store's
 * values and fall back to string resources when no store comes back. The in-memory fields keep
 * their defaults until saveMatchedStore or their setters run in this process.
 */
package app.zalletix.common

import app.zalletix.R
import app.zalletix.common.utils.ObjectSaveUtils
import app.zalletix.entity.resulte.HomePageEntity

/**
@Description:   匹配门店信息工具类，本地缓存匹配到的门店并提供渠道及配置信息
 */

class MatchedStoreInfoHelper private constructor() {

    companion object {
        @get:JvmName("instance")
        val INSTANCE:MatchedStoreInfoHelper by lazy (LazyThreadSafetyMode.SYNCHRONIZED
            , { MatchedStoreInfoHelper() })

        fun getINSTANCE() = INSTANCE
    }

    var isHomeDeliveryEnable = false//是否支持配送
        private set

    var configId = ""
    //配送配置id
    var deliveryConfigId = ""
        @JvmName("deliveryConfigId") set

    fun setDeliveryConfigId(id: String) { deliveryConfigId = id }
    //自提配置id
    var selfPickConfigId = ""
    /**
     * Starts from a string resource, but saveMatchedStore overwrites it with the store's
     * channelNo, so the fallback in getChannelNo then returns the last saved channel number rather
     * than the resource.
     */
    private var defaultChannelNo = App.getContext().resources.getString(R.string.easy_channel_no)
    private var defaultChannelId = App.getContext().getString(R.string.easy_channel_id)



    val channelNo: String
        @JvmName("channelNo") get() = getChannelNo()

    fun getChannelNo():String{
        val saveMatcherStoreInfo = saveMatcherStoreInfo
        if(saveMatcherStoreInfo != null){
            return saveMatcherStoreInfo.channelNo
        }
        return defaultChannelNo
    }

    /**
     * Uses the resource id both when no store is read back and when the stored store's channelId
     * is null.
     */
    fun getChannelId():String{
        return if(INSTANCE.saveMatcherStoreInfo == null){
            App.getContext().getString(R.string.easy_channel_id)
        }else{
            INSTANCE.saveMatcherStoreInfo!!.channelId?:App.getContext().getString(R.string.easy_channel_id)
        }
    }

    fun saveMatchedStore(storeEntity: HomePageEntity.MatchedStore){
        ObjectSaveUtils.saveObject(App.getContext(), "MatchedStore",
                storeEntity)
        isHomeDeliveryEnable =  storeEntity.isHomeDeliveryEnable
        configId = storeEntity.configId.toString()
        defaultChannelNo = storeEntity.channelNo
        // Stays empty unless home delivery is enabled and a delivery config exists; an enabled
        // flag of false with a config present still gives "".
        deliveryConfigId = if(storeEntity.deliveryConfig!=null && isHomeDeliveryEnable)
            storeEntity.deliveryConfig.configId.toString() else ""

        selfPickConfigId = if(storeEntity.selfPickConfig!=null)
            storeEntity.selfPickConfig.configId.toString() else ""
    }

    /**
     * Reads from storage on each access, so two reads in a row do separate lookups.
     */
    val saveMatcherStoreInfo:HomePageEntity.MatchedStore? get() {
        ObjectSaveUtils.let {
           return it.getObject(App.getContext(), "MatchedStore") as HomePageEntity.MatchedStore?
        }
    }
}
