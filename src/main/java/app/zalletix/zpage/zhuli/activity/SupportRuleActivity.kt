/*
 * Shows a promotion's rules as HTML in a WebView. startSupportRulePager puts the promotion id in
 * the "id" intent extra, and requestRule reads it and sends it to getPromotionRule. The response
 * string is loaded into the WebView, with a loading indicator shown from subscription until a
 * result or error arrives. The subscription's Disposable is kept so onDestroy can cancel a request
 * that is still running.
 */
package app.zalletix.zpage.zhuli.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView

import app.zalletix.R
import app.zalletix.common.base.BaseActivity
import app.zalletix.remote.NetFactory

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SupportRuleActivity : BaseActivity() {

    /**
     * Set in onSubscribe, so it stays null if the request never subscribes.
     */
    private var dis: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_support_rule, R.layout.title_default)
        initSet()
        requestRule()
    }

    private fun initSet() {
        findViewById<TextView>(R.id.tv_title).text = "活动规则"
    }

    private fun requestRule() {
        // If the extra is missing, an empty id is sent instead of stopping the request.
        NetFactory.SERVICE_API.getPromotionRule(intent.getStringExtra("id") ?: "")
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    dis = d
                    showLoading()
                }

                override fun onNext(t: String) {
                    hintLoading()
                    // With a null base URL, relative links in the returned HTML have no page to
                    // resolve against.
                    findViewById<WebView>(R.id.webView).loadDataWithBaseURL(
                        null,
                        t,
                        "text/html",
                        "UTF-8",
                        null
                    )
                }

                // Loading is also hidden on error so the indicator doesn't stay up, and the
                // WebView stays blank.
                override fun onError(e: Throwable) {
                    hintLoading()
                    showToast(e.message)
                }

               override fun onComplete() {
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is a no-op when dis is null or already disposed.
        dis?.takeIf { !it.isDisposed }?.dispose()
    }

    companion object {
        /**
         * Writes the id under the same "id" key that requestRule reads.
         */
        fun startSupportRulePager(context: Context, promotionId:String) {
            val intent = Intent(context, SupportRuleActivity::class.java)
            intent.putExtra("id", promotionId)
            context.startActivity(intent)
        }
    }
}
