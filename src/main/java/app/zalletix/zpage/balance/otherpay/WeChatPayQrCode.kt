/*
 * Payment strategy that opens WeChat's offline payment code through the WeChat open SDK held by
 * WXProxy, showing centered toasts when WeChat is missing or too old.
 */
package app.zalletix.zpage.balance.otherpay

import android.app.Activity
import android.util.Log

import app.zalletix.R
import app.zalletix.center.ToastCenter
import app.zalletix.sdk.WXProxy

import com.tencent.mm.opensdk.modelpay.JumpToOfflinePay

class WeChatPayQrCode : IPayStrategy {

    /**
     * Uses the Boolean returned by regToWx as the installed check.
     */
    override fun checkInstalled(activity: Activity): Boolean {
        return WXProxy.getInstance().regToWx()
    }

    override fun startCurrentPay(activity: Activity) {
        if (checkInstalled(activity)) {
            try {
                val iwxapi = WXProxy.getInstance().api
                // Clients reporting a supported API level below this constant get a toast instead
                // of the JumpToOfflinePay request.
                if (iwxapi.wxAppSupportAPI >= 0x25010500) {
                    WXProxy.getInstance().api.sendReq(JumpToOfflinePay.Req())
                } else {
                    ToastCenter.init()
                            .showCenter("微信版本过低")
                }
            } catch (e: Exception) {
                Log.e("WeChatPayQrCode", e.message)
            }

        } else {
            ToastCenter.init()
                    .showCenter("未安装微信")
        }

    }

    override fun payLogo(): Int {
        return R.drawable.wxpay
    }

    override fun payName(): String {
        return "微信支付"
    }
}
