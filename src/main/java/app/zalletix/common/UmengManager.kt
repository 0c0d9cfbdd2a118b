/*
 * Wraps Umeng push setup in a lazily created singleton. preInit sets up the push agent and
 * pre-initialises the SDK, and the Umeng SDK expects this before init. init then finishes SDK
 * initialisation with the secret taken from string resources. It next registers a push centre that
 * sends notification clicks to UNotificationClickHandler. Last, it registers the phone-vendor push
 * channels.
 */
package app.zalletix.common

import android.content.Context

import app.zalletix.R
import app.zalletix.sdk.umeng.push.UNotificationClickHandler
import app.draleria.umengcenter.push.PushCenter
import app.draleria.umengcenter.push.PushEventListener

import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage

import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

class UmengManager private constructor() {
    private val TAG = "PushHelper"

    companion object {
        val INSTANCE: UmengManager by lazy { UmengManager() }
    }

    fun preInit(context: Context) {
        PushAgent.setup(context, null, null)
        UMConfigure.preInit(context, null, null)
    }

    fun init(context: Context) {
        UMConfigure.init(
            context,
            null,
            null,
            UMConfigure.DEVICE_TYPE_PHONE,
            App.getContext().getString(R.string.UmSerect)
        )
        pushSetting(context)
        registerDeviceChannel(context)
    }

    /**
     * Registers the Xiaomi, Huawei, Meizu, OPPO and vivo channels, with IDs and keys read from
     * string resources; Huawei and vivo are passed no keys here.
     */
    private fun registerDeviceChannel(context: Context) {
        MiPushRegistar.register(
            context, context.getString(R.string.UmXiaoMiPushID),
            context.getString(R.string.UmXiaoMiPushKey)
        )
        // Huawei registration takes the Application, not the passed context.
        HuaWeiRegister.register(App.context)
        MeizuRegister.register(
            context, context.getString(R.string.UmMeiZuPushID),
            context.getString(R.string.UmMeiZuPushKey)
        )
        OppoRegister.register(
            context, context.getString(R.string.UmOppoPushID),
            context.getString(R.string.UmOppoPushKey)
        )
        VivoRegister.register(context)
    }

    /**
     * The push-event listener set below does nothing with received messages, so only the click
     * handler reacts to pushes.
     */
    private fun pushSetting(context: Context) {
        val pushCenter = PushCenter(context).apply {
            register(true, UNotificationClickHandler(context), context.packageName)

            setPushEventListener(object : PushEventListener {
                override fun pushEvent(message: UMessage?) {

                }
            })
        }
    }
}
