/*
 * Shows a rule page whose title comes from the "title" intent extra and whose HTML comes from the
 * CouponPackageJumpDataHelper singleton. The singleton is cleared once the activity finishes.
 * Callers open it through the Context extension startCouponPackageRulePager.
 */
package app.zalletix.zpage.coupon.buy

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView

import app.zalletix.R
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.ext.InternalIntent

import kotlin.jvm.JvmStatic

class CouponPackageRuleActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_gift_rule, R.layout.title_default)
        initSet()
        val webView = findViewById<WebView>(R.id.webView)
        // A null ruleContent loads an empty page.
        webView.loadDataWithBaseURL(null, CouponPackageJumpDataHelper.instance.ruleContent
                ?: "", "text/html", "UTF-8", null)
    }

    private fun initSet() {
        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.text = intent.getStringExtra("title")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears only when finishing, so a recreated activity can still read the content.
        if (isFinishing) {
            CouponPackageJumpDataHelper.instance.clear()
        }
    }

    companion object {
        @JvmStatic
        fun Context.startCouponPackageRulePager(title: String) {
            InternalIntent.internalStartActivity(this, CouponPackageRuleActivity::class.java,
                    Pair("title", title))
        }
    }
}
