/*
 * Payment strategy that detects the Alipay app through its URI scheme and opens its scan page,
 * showing a centered toast when the app is absent.
 */
package app.zalletix.zpage.balance.otherpay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log

import app.zalletix.R
import app.zalletix.center.ToastCenter

class AlipayQrCode : IPayStrategy {

    /**
     * The app counts as installed when the package manager resolves an activity for this alipayqr
     * VIEW intent.
     */
    override fun checkInstalled(activity: Activity): Boolean {
        val intent: Intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse("alipayqr://platformapi/startapp")
        return intent.resolveActivity(activity.packageManager) != null
    }

    override fun startCurrentPay(activity: Activity) {
        if (checkInstalled(activity)) {
            // startActivity failures are logged rather than rethrown.
            try {
                val uri = Uri.parse("alipayqr://platformapi/startapp?saId=20000056")
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                Log.e("AlipayQrCode", e.message)
            }
        } else {
            ToastCenter.init()
                    .showCenter("未安装支付宝")
        }
    }

    override fun payLogo(): Int {
        return R.drawable.alipay
    }

    override fun payName(): String {
        return "支付宝支付"
    }
}
