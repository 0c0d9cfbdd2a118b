/*
 * Payment strategy for UnionPay's cloud wallet: installation is checked through the UnionPay SDK,
 * a VIEW intent on the upwallet pay URI opens the wallet, and a missing wallet produces a centered
 * toast.
 */
package app.zalletix.zpage.balance.otherpay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log

import app.zalletix.R
import app.zalletix.center.ToastCenter

import com.unionpay.UPPayAssistEx

class CloudUnionPayQrcode : IPayStrategy {

    override fun checkInstalled(activity: Activity): Boolean {
        return UPPayAssistEx.checkWalletInstalled(activity)
    }

    override fun startCurrentPay(activity: Activity) {
        if (checkInstalled(activity)) {
            try {
                val uri = Uri.parse("upwallet://pay")
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                Log.e("CloudUnionPayQrcode", e.message)
            }
        } else {
            ToastCenter.init()
                    .showCenter("未安装云闪付")
        }

    }

    override fun payLogo(): Int {
        return R.drawable.pay_icon_cloudpay
    }

    /**
     * Overrides the default 0, so the list adapter shows and fills the secondary logo slot for
     * this entry.
     */
    override fun otherLogo(): Int {
        return R.drawable.pay_icon_union
    }

    override fun payName(): String {
        return "云闪付"
    }
}
