/*
 * Provides one shared analytics entry point that forwards tracking, sign-in and super-property
 * calls to an IStatistics backend chosen in init. Until init runs, iStatistics is null and every
 * call is skipped without error; init also stores the Context used by startTrack and by endTrack
 * with properties. Map arguments are copied into mutable maps before they are handed on.
 */
package com.belrotia.point

import android.content.Context

import com.belrotia.point.statistics.IStatistics
import com.belrotia.point.statistics.UmenStatistics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.json.JSONObject

class BPSDK {
    private lateinit var context: Context
    private var iStatistics: IStatistics? = null
    private var gson = Gson()

    /**
     * Flavor.umen is the only case and selects UmenStatistics; calling init again replaces both
     * the stored context and the backend.
     */
    fun init(context: Context, flavor: Flavor) {
        this.context = context
        when (flavor) {
            Flavor.umen -> iStatistics = UmenStatistics()
        }
    }

    fun startTrack(event_name: String) {
        iStatistics?.startTrack(context, event_name)
    }

    fun endTrack(event_name: String) {
        iStatistics?.endTrack(event_name)
    }

    fun endTrack(event_name: String, properties: JSONObject) {
        iStatistics?.run {
            endTrack(event_name, context, properties)
        }
    }

    fun track(context: Context, eventName: String) {
        iStatistics?.run {
            track(context, eventName)
        }
    }

    fun track(context: Context, eventName: String, properties: JSONObject?) {
        properties?.run {
            // The JSON text is parsed back by Gson into a map, and Gson reads JSON numbers as
            // Double; a null properties object tracks nothing.
            val map: Map<String, Any> = gson.fromJson(toString(), object : TypeToken<Map<String, Any>>() {}.type)
            iStatistics?.run {
                track(context, eventName, map)
            }
        }
    }

    fun track(context: Context, eventName: String, map: Map<String, Any>) {
        iStatistics?.run { track(context, eventName, map.toMutableMap()) }
    }

    fun signIn(context: Context, uid: String) {
        iStatistics?.run { signIn(context, uid) }
    }

    fun signInWithAny(context: Context, uid: String, map: Map<String, Any>) {
        iStatistics?.run { signInWithAny(context, uid, map.toMutableMap()) }
    }

    fun signOut() { iStatistics?.run { signOut() } }

    fun setSuperProperty(context: Context, map: Map<String, Any>?) {
        iStatistics?.run { setSuperProperty(context, map?.toMutableMap()) }
    }

    companion object {
        /**
         * Created once on first access under a lock; getInstance gives Java callers the same
         * object.
         */
        @get:JvmName("instance")
        val instance: BPSDK by lazy (LazyThreadSafetyMode.SYNCHRONIZED) { BPSDK() }

        @JvmStatic
        fun getInstance() = instance
    }

    enum class Flavor {
        umen
    }
}
