/*
 * Shows a payment failure result with a single button that closes the page. start opens the page
 * plainly. The couponPackageBuyFail extension passes an isCouponPackageBuy entry, and when that
 * extra is present the button label changes to lead back to the coupon details.
 */
package app.zalletix.zpage.giftscard.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.zalletix.R
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.ext.InternalIntent

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.activity_gift_payfail.*
import kotlinx.android.synthetic.main.title_default.*

class GiftPayFailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_gift_payfail, R.layout.title_default)
        tv_title.text = "支付结果"
        intent.apply {
            // Only the key's presence is checked, so any value for isCouponPackageBuy switches the
            // label.
            if (hasExtra("isCouponPackageBuy")) {
                btn_toDetail.text = "返回购物券详情"
            }
        }
    }

    override fun initData() {
        super.initData()
        btn_toDetail.setOnClickListener { finish() }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, GiftPayFailActivity::class.java))
        }

        @JvmStatic
        fun Context.couponPackageBuyFail() {
            InternalIntent.internalStartActivity(
                    this,
                    GiftPayFailActivity::class.java,
                    "isCouponPackageBuy" to true
            )
        }
    }
}
