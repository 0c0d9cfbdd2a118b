/*
 * Wraps SimpleTipDialog.Builder in Context and Activity extensions that show ready-made tip
 * dialogs with cancel and confirm buttons. showSimpleTipDialog is the general form: it maps each
 * argument onto one builder setter and shows the result. Most other helpers fix some texts and
 * switches and delegate to it. The account-cancel dialog builds its own dialog instead. It first
 * fetches the general config for the matched store's channel and shows the dialog only after that
 * request answers, dialing the returned contact phone, or the channel_phone resource when no phone
 * comes back.
 */
package app.zalletix.common.ext

import android.app.Activity
import android.content.Context

import androidx.annotation.ColorRes

import app.zalletix.R
import app.zalletix.common.MatchedStoreInfoHelper
import app.zalletix.common.observable.SuccessObserver
import app.zalletix.common.utils.CallServiceUtils
import app.zalletix.dialog.SimpleTipDialog
import app.zalletix.entity.resulte.ConfigVo
import app.zalletix.remote.NetFactory

import com.belrotia.point.BPSDK


/**
 * 常用的弹窗
 * 默认展示标题和取消和确认按钮
 */
inline fun Context.showSimpleTipDialog(
        tipContent: String,
        @ColorRes tipContentColor: Int = R.color.tv_color_666,
        showCancel: Boolean = true,
        cancelContent: String = "取消",
        @ColorRes cancelContentColor: Int = R.color.tv_color_222_two,
        noinline cancelCallback: ((SimpleTipDialog) -> Unit)? = null,
        showConfirm: Boolean = true,
        confirmContent: String = "确认",
        @ColorRes confirmContentColor: Int = R.color.color_ff5400,
        noinline confirmCallback: ((SimpleTipDialog) -> Unit)? = null,
        showTitle: Boolean = true,
        titleContent: String = "温馨提示",
        viewClickCancel: Boolean = true,
        outSideTouchCancel: Boolean = true,
        keyCancel: Boolean = true,
) {
    // The dialog is built and shown at once and is not returned, so callers reach it only through
    // the callbacks, which receive the dialog instance.
    SimpleTipDialog.Builder(this)
            .tipContent(tipContent)
            .cancelContent(cancelContent)
            .confirmContent(confirmContent)
            .titleContent(titleContent)
            .showTitle(showTitle)
            .showCancel(showCancel)
            .showConfirm(showConfirm)
            .cancelCallback(cancelCallback)
            .confirmCallback(confirmCallback)
            .outSideTouchCancel(outSideTouchCancel)
            .viewClickCancel(viewClickCancel)
            .cancelContentColor(cancelContentColor)
            .confirmContentColor(confirmContentColor)
            .tipContentColor(tipContentColor)
            .keyCancel(keyCancel)
            .build()
            .show()
}

/**
 * 只展示确认按钮
 */
inline fun Context.showOnlyConfirmSimpleTipDialog(
        tipContent: String,
        showConfirmContent: String = "确认",
        noinline confirmCallback: ((SimpleTipDialog) -> Unit),
        showTitle: Boolean = true,
        showTitleContent: String = "温馨提示",
) {
    // Only the cancel button is switched off here; colors and the three dismiss switches keep the
    // defaults of showSimpleTipDialog.
    showSimpleTipDialog(
            tipContent = tipContent,
            showCancel = false,
            confirmContent = showConfirmContent,
            confirmCallback = confirmCallback,
            showTitle = showTitle,
            titleContent = showTitleContent
    )
}


/**
 * 打开位置权限对话框
 */
inline fun Context.showLocationPermissionDeniedDialog(
        cancelContent: String = "不同意",
        noinline cancelCallback: ((SimpleTipDialog) -> Unit),
        noinline confirmCallback: ((SimpleTipDialog) -> Unit),
) {
    // Outside touch and key cancel are turned off, while viewClickCancel keeps its default of
    // true.
    showSimpleTipDialog(
            tipContent = getString(R.string.app_name) + "想访问您的位置，用于获取周围门店信息及可供应的商品信息。",
            cancelContent = cancelContent,
            cancelCallback = cancelCallback,
            confirmContent = "立即开启",
            confirmCallback = confirmCallback,
            titleContent = "定位权限未开启",
            outSideTouchCancel = false,
            keyCancel = false
    )
}

/**
 * 账号被注销登录时候的拦截
 *
 */
fun Activity.showAccountCancelingLoginTipDialog() {

    // A local function lets both the success and failure paths of the config request share one
    // dialog. The body text always shows the channel_phone resource, and tel only changes which
    // number the cancel button dials.
    fun showDialog(tel: String?) {
        SimpleTipDialog.Builder(this)
                .tipContent("该手机号已提交注销申请,15日内暂不可重新注册,如有疑问可联系客服：${resources.getString(R.string.channel_phone)}")
                .cancelContent("联系客服")
                .confirmContent("知道了")
                .showTitle(false)
                .cancelCallback {
                    // Falls back to the channel_phone resource when the config gave no number.
                    CallServiceUtils.getInstance().startCallPhone(this, tel
                            ?: resources.getString(R.string.channel_phone))
                    BPSDK.getInstance().track(this, "register_logout-customer-service_click")
                }
                .confirmCallback {

                }
                .cancelContentColor(R.color.tv_color_999)
                .confirmContentColor(R.color.tv_color_ff5400)
                .tipContentColor(R.color.tv_color_222_two)
                .build()
                .show()
    }

    NetFactory.SERVICE_API.getGeneralConfig(MatchedStoreInfoHelper.INSTANCE.channelNo).subscribe(object : SuccessObserver<ConfigVo>() {
        override fun onSuccess(model: ConfigVo?) {
            // A null model and a null contactTel both lead to the resource fallback in the cancel
            // callback.
            showDialog(model?.contactTel)
        }

        override fun onFail(errorCode: String, errorMsg: String): Boolean {
            // The dialog still appears when the request fails, but without a number from the
            // config.
            showDialog(null)
            return false
        }
    })

}

/**
 * 赠品库存变化提示对话框
 */
fun Context.showGiftStockOfEmptyDialog(cancelContent: String,
                                       cancelCallback: ((SimpleTipDialog) -> Unit)? = null,
                                       confirmCallback: (SimpleTipDialog) -> Unit) {
    // Unlike the other fixed dialogs, the cancel label comes from the caller and the cancel
    // callback may be null; the dismiss switches keep their defaults.
    showSimpleTipDialog(
            tipContent = "好可惜来晚了~赠品已赠完，是否继续下单？",
            cancelContent = cancelContent,
            cancelCallback = cancelCallback,
            confirmContent = "继续购买",
            confirmCallback = confirmCallback,
            titleContent = "赠品库存发生变化"
    )
}
