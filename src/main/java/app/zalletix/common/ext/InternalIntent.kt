/*
 * Builds and launches explicit Activity intents from (key, value) pairs. Every top-level function
 * and vararg overload funnels into InternalIntent.createIntent with an array. That method creates
 * the Intent and, when pairs are present, copies each one into the extras through
 * fillIntentArguments, which picks the putExtra overload by the value's runtime type. The start
 * helpers hand the built intent to startActivity or startActivityForResult. The vararg and array
 * overloads share one JVM signature, so @JvmName gives the vararg ones distinct names.
 */
package app.zalletix.common.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

/**
 * 带参数启动页面：参数以 "key" to value 给出，按值的类型放进 Intent 的 extras
 */
object InternalIntent {

    @JvmStatic
    fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(ctx, clazz)
        // An empty array skips the loop and yields a plain explicit intent.
        if (params.isNotEmpty()) fillIntentArguments(intent, params)
        return intent
    }

    @JvmStatic
    @JvmName("createIntentWith")
    fun <T> createIntent(ctx: Context, clazz: Class<out T>, vararg params: Pair<String, Any?>): Intent =
            createIntent(ctx, clazz, params)

    /**
     * Builds the intent from ctx and starts it from that same context.
     */
    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        ctx.startActivity(createIntent(ctx, activity, params))
    }

    @JvmStatic
    @JvmName("internalStartActivityWith")
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, vararg params: Pair<String, Any?>) =
            internalStartActivity(ctx, activity, params)

    /**
     * 按值的类型放入 extras；不支持的类型抛 IllegalArgumentException
     */
    private fun fillIntentArguments(intent: Intent, params: Array<out Pair<String, Any?>>) {
        params.forEach {
            // Branch order picks the most specific overload. String is tested before CharSequence,
            // and Bundle before Parcelable before Serializable, so a String goes to
            // putExtra(String, String) and a Bundle to putExtra(String, Bundle). A value matching
            // no branch throws IllegalArgumentException naming the key and class.
            when (val value = it.second) {
                // Null is stored through the Serializable overload, so the key exists in the
                // extras with a null value. The cast selects one putExtra overload out of the many
                // that would accept null.
                null -> intent.putExtra(it.first, null as Serializable?)
                is Int -> intent.putExtra(it.first, value)
                is Long -> intent.putExtra(it.first, value)
                is String -> intent.putExtra(it.first, value)
                is CharSequence -> intent.putExtra(it.first, value)
                is Float -> intent.putExtra(it.first, value)
                is Double -> intent.putExtra(it.first, value)
                is Char -> intent.putExtra(it.first, value)
                is Short -> intent.putExtra(it.first, value)
                is Byte -> intent.putExtra(it.first, value)
                is Boolean -> intent.putExtra(it.first, value)
                is Bundle -> intent.putExtra(it.first, value)
                is Parcelable -> intent.putExtra(it.first, value)
                is Serializable -> intent.putExtra(it.first, value)
                is IntArray -> intent.putExtra(it.first, value)
                is LongArray -> intent.putExtra(it.first, value)
                is FloatArray -> intent.putExtra(it.first, value)
                is DoubleArray -> intent.putExtra(it.first, value)
                is CharArray -> intent.putExtra(it.first, value)
                is ShortArray -> intent.putExtra(it.first, value)
                is BooleanArray -> intent.putExtra(it.first, value)
                is ByteArray -> intent.putExtra(it.first, value)
                else -> throw IllegalArgumentException("Intent extra ${it.first} has wrong type ${value.javaClass.name}")
            }
        }
    }
}

/**
 * 构造带参数的 Intent
 */
fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent =
        InternalIntent.createIntent(ctx, clazz, params)

/**
 * Vararg form of the top-level createIntent. The spread pairs arrive as the same array the array
 * overload takes.
 */
@JvmName("createIntentWith")
fun <T> createIntent(ctx: Context, clazz: Class<out T>, vararg params: Pair<String, Any?>): Intent =
        InternalIntent.createIntent(ctx, clazz, params)

/**
 * 带参数启动页面
 */
fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) =
        InternalIntent.internalStartActivity(ctx, activity, params)

/**
 * Extension form for callers inside a Context. For example,
 * internalStartActivity(Detail::class.java, "id" to 5) starts Detail with an Int extra "id" = 5.
 */
@JvmName("startActivityWith")
fun Context.internalStartActivity(activity: Class<out Activity>, vararg params: Pair<String, Any?>) =
        InternalIntent.internalStartActivity(this, activity, params)

/**
 * 带参数启动页面并等待结果
 */
fun internalStartActivityForResult(act: Activity, activity: Class<out Activity>, requestCode: Int,
                                   params: Array<out Pair<String, Any?>>) =
        act.startActivityForResult(InternalIntent.createIntent(act, activity, params), requestCode)

/**
 * requestCode is passed unchanged, so act's onActivityResult receives the result under that code.
 */
@JvmName("internalStartActivityForResultWith")
fun internalStartActivityForResult(act: Activity, activity: Class<out Activity>, requestCode: Int,
                                   vararg params: Pair<String, Any?>) =
        act.startActivityForResult(InternalIntent.createIntent(act, activity, params), requestCode)
