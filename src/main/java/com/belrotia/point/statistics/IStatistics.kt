/*
 * Defines one analytics contract for page timing with start/end pairs, event tracking with
 * optional properties, user sign-in and sign-out, and common properties.
 */
package com.belrotia.point.statistics

import android.content.Context
import org.json.JSONObject

interface IStatistics {
    fun startTrack(event_name: String)
    fun endTrack(event_name: String)
    fun track(context: Context, eventName: String)
    fun track(context: Context, eventName: String, map: MutableMap<String, Any>)
    fun startTrack(context: Context, event_name: String)
    fun endTrack(event_name: String, context: Context, properties: JSONObject)
    fun signIn(context: Context, uid: String)
    /**
     * Only this method accepts a null map; the other property maps are non-null.
     */
    fun setSuperProperty(context: Context, map: MutableMap<String, Any>?)
    fun signOut()
    fun signInWithAny(context: Context, uid: String, map: MutableMap<String, Any>)
}
