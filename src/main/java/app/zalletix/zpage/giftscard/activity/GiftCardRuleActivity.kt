/*
 * Displays the gift card usage rules and purchase agreement. onCreate builds the layout, sets the
 * title and requests the general config for the matched store's channel. The HTML in the config's
 * giftCardExchangeRule field is shown in the web view. The subscription is kept so that onDestroy
 * can dispose of it if it is still active.
 */
package app.zalletix.zpage.giftscard.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.zalletix.R
import app.zalletix.common.MatchedStoreInfoHelper
import app.zalletix.common.base.BaseActivity
import app.zalletix.entity.resulte.ConfigVo
import app.zalletix.remote.NetFactory

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_gift_rule.*
import kotlinx.android.synthetic.main.title_default.*

/**
 * 使用章程与协议 Activity
 */
class GiftCardRuleActivity : BaseActivity() {

    companion object {
        /**
         * Opens the page with no extras, since the content comes entirely from the network.
         */
        fun startRulePager(context: Context) {
            context.startActivity(Intent(context, GiftCardRuleActivity::class.java))
        }
    }

    private var dis: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_gift_rule, R.layout.title_default)
        initSet()
        requestRule()
    }

    private fun initSet() {
        tv_title.text = "使用章程与购卡协议"
    }

    private fun requestRule() {
        NetFactory.SERVICE_API.getGeneralConfig(MatchedStoreInfoHelper.INSTANCE.channelNo)
                .subscribe(object : Observer<ConfigVo> {
                    override fun onComplete() {
                    }

                    // The loading indicator starts here and is hidden in either onNext or onError.
                    override fun onSubscribe(d: Disposable) {
                        dis = d
                        showLoading()
                    }

                    override fun onNext(t: ConfigVo) {
                        hintLoading()
                        // The rule arrives as HTML text, not a URL, so it is loaded as data with
                        // no base URL or history URL.
                        webView.loadDataWithBaseURL(null, t.giftCardExchangeRule, "text/html", "UTF-8", null)
                    }

                    override fun onError(e: Throwable) {
                        hintLoading()
                        showToast(e.message)
                    }

                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stays null if no subscription was made; otherwise it is disposed only while still
        // active.
        if(dis != null && !dis!!.isDisposed){
            dis!!.dispose()
        }
    }
}
