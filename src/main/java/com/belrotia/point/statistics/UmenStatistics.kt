/*
 * Sends analytics calls to the Umeng MobclickAgent SDK. One lazily created map of common
 * properties is shared by the instance: signIn, setSuperProperty and signInWithAny add to it, and
 * signOut removes only the customer ID. Every event sent with properties gets these common entries
 * merged in just before it is sent. Page timing works only when each onPageEnd call uses the same
 * name as its earlier onPageStart call.
 */
package com.belrotia.point.statistics

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.umeng.analytics.MobclickAgent
import org.json.JSONObject

class UmenStatistics : IStatistics {

    /**
     * This stays null until the first signIn or addCommonProperties call, and it persists across
     * every later call.
     */
    private var commonMap:MutableMap<String, Any>?=null

    private var gson: Gson = Gson()


    /**
     * 页面访问统计开始
     */
    override fun startTrack(event_name: String) {
        MobclickAgent.onPageStart(event_name)
    }

    /**
     * 记录事件并开始页面访问统计
     */
    override fun startTrack(context: Context, event_name: String) {
        track(context, event_name)
        MobclickAgent.onPageStart(event_name)
    }

    /**
     * 统计页面结束时间
     */
    override fun endTrack(event_name: String) {
        MobclickAgent.onPageEnd(event_name)
    }

    /**
     * 统计页面结束时间,并且属性统计
     */
    override fun endTrack(event_name: String, context: Context, properties: JSONObject) {
        MobclickAgent.onPageEnd(event_name)
        // Gson reads every JSON number as Double here, so {"n":1} becomes 1.0. Nested objects
        // become maps, which track later turns back into JSON strings.
        val map: MutableMap<String, Any> = gson.fromJson<MutableMap<String,Any>>(properties.toString(),object :TypeToken<Map<String,Any>>(){}.type)
        addCommonMap(map)
        track(context, event_name, map)
    }

    /**
     *  统计点击事件
     */
    override fun track(context: Context, eventName: String) {
        MobclickAgent.onEvent(context, eventName)
    }

    /**
     * 集合类型的属性值先转为 json 字符串再上报
     */
    override fun track(context: Context, eventName: String, map: MutableMap<String, Any>) {
        for (mutableEntry in map) {
            if (mutableEntry.value is Iterable<*> || mutableEntry.value is Map<*, *>) {
                Log.e("MobclickAgent", "value 是集合,需要转为 string")
                // This overwrites an existing key in the caller's map. For example, listOf(1,2)
                // becomes the string "[1,2]".
                map[mutableEntry.key] = gson.toJson(mutableEntry.value)
            }
        }
        // Common entries are merged after the conversion loop, and they overwrite event properties
        // that share the same key.
        addCommonMap(map)
        MobclickAgent.onEventObject(context, eventName, map);
    }

    /**
     * 登录后把用户 ID 加入通用属性,并调用 onProfileSignIn
     */
    override fun signIn(context: Context, uid: String) {
        if(commonMap==null){
            commonMap= mutableMapOf()
        }
        // The uid stays in the common properties until sign-out and is attached to every later event
        // that is sent with properties.
        commonMap!!["customerId"]=uid
        MobclickAgent.onProfileSignIn(uid)
    }


    override fun signOut() {
        // Other common properties stay set after sign-out.
        commonMap?.remove("customerId")
        MobclickAgent.onProfileSignOff()
    }

    override  fun setSuperProperty(context: Context, properties: MutableMap<String, Any>?) {
        addCommonProperties(properties)
    }

    override fun signInWithAny(context: Context, uid: String, map: MutableMap<String, Any>) {
       // Unlike signIn, this does not store the uid under customerId. Only the given map's entries
       // become common properties.
       addCommonProperties(map)
        MobclickAgent.onProfileSignIn(uid)
    }

    /**
     * 设置通用属性
     */
    private fun addCommonProperties(map :MutableMap<String, Any>?) {
        if(commonMap==null){
            commonMap=mutableMapOf()
        }
        map?.let {
            it.entries.forEach {
                // A key that is already present is overwritten by the new value.
                commonMap!![it.key] =it.value
            }
        }

    }

    /**
     * 把通用属性合并到事件属性中
     */
    private fun addCommonMap(map :MutableMap<String, Any>) {
        commonMap?.entries?.forEach {
            map[it.key] = it.value
        }
    }


}
