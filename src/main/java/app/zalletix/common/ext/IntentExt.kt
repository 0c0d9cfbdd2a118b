/*
 * Kotlin helpers for Activity intents. Two of them add launch flags and return the same Intent for
 * chaining. Three reified functions pass the target class and key/value pairs to helper functions.
 */
package app.zalletix.common.ext

import android.app.Activity
import android.content.Context
import android.content.Intent

// 清除目标界面之上的界面
fun Intent.clearTop(): Intent = addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

// 唯一顶部
fun Intent.singleTop(): Intent = addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

/**
 * The reified type supplies the class literal, so the caller only names the target type.
 */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
        internalStartActivity(this, T::class.java, params)

inline fun <reified T : Activity> Activity.startActivityForResult(
        requestCode: Int, vararg params: Pair<String, Any?>
) = internalStartActivityForResult(this, T::class.java, requestCode, params)

inline fun <reified T : Any> Context.intentFor(vararg params: Pair<String, Any?>): Intent =
        createIntent(this, T::class.java, params)
