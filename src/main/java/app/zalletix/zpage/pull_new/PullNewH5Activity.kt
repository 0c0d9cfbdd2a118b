/*
 * Hosts an H5 page in a bridge web view and answers the page's JavaScript calls. initData parses
 * the stored customer info and prepares the share dialog. It then registers four bridge tags, all
 * routed to handler(), which dispatches on the tag. Finally it loads the URL from the "pull_new"
 * extra. After each page load the page's title is copied into the title bar. The builder is
 * destroyed in onDestroy.
 */
package app.zalletix.zpage.pull_new

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.webkit.WebView
import android.widget.TextView
import app.zalletix.R
import app.zalletix.common.Constants
import app.zalletix.common.LoginManager
import app.zalletix.common.MatchedStoreInfoHelper
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.ext.internalStartActivity
import app.zalletix.dialog.SharePopDialog
import app.zalletix.entity.resulte.LoginResult
import app.zalletix.entity.resulte.LotteryH5ResultData
import app.zalletix.entity.resulte.ShareEntity
import app.zalletix.rn.module.result.MarkResultData
import app.zalletix.view.BridgeWebViewBuilder
import app.zalletix.zpage.coupon.CouponNewActivity
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent
import app.draleria.bussinessutils.rxbus.RxBus
import com.google.gson.Gson
import com.lorrolor.jsbridge.BridgeWebView
import com.lorrolor.jsbridge.BridgeWebViewClient
import com.lorrolor.jsbridge.CallBackFunction

/**
 * @描述  新人有礼
 */
class PullNewH5Activity : BaseActivity(), BridgeWebViewBuilder.H5BridgeHandler {

    private lateinit var bridgeWebView: BridgeWebView
    private lateinit var sharePopDialog: SharePopDialog // 系统分享
    private var customerInfoBean: LoginResult.CustomerInfoBean? = null
    private lateinit var bridgeWebViewBuilder: BridgeWebViewBuilder

    private val gson by lazy { Gson() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_web_h5, R.layout.title_default)
    }

    override fun initData() {
        super.initData()
        bridgeWebView = findViewById(R.id.JsBridgeWebView)
        // The getAppCustomerInfo handler later reads customerId from this parsed object.
        customerInfoBean = gson.fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean::class.java)

        sharePopDialog = SharePopDialog(this)
        sharePopDialog.addShareWxTimeLine()
        sharePopDialog.setOnDismissListener(this)

        // This activity is registered as the handler for every tag, so every call from the page
        // arrives in handler() with its tag.
        bridgeWebViewBuilder = BridgeWebViewBuilder.Builder()
                .addBridgeWebView(bridgeWebView)
                .addRegisterHandler(KEYSHARE, this)
                .addRegisterHandler(KEYCUSTOMEID, this)
                .addRegisterHandler(KEYLOTTERY, this)
                .addRegisterHandler(KEY_GET_TOKEN, this)
                .build()

        bridgeWebView.webViewClient = object : BridgeWebViewClient(bridgeWebView) {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The title is copied only when the page has a non-empty title, so a page without
                // one leaves the current title text in place.
                if (view != null && (view.title?.isNotEmpty() == true)) {
                    findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = view.title
                }
            }
        }
        // A missing or empty extra loads nothing. Any URL that contains the lottery path is thrown
        // away and rebuilt by getLotteryUrl, so the store, channel and customer values come from
        // the current app state.
        var url = intent.getStringExtra("pull_new")
        if (url != null && !TextUtils.isEmpty(url)) {
            if (url.contains(LOTTERY_PAGE_KEY)) {
                bridgeWebViewBuilder.loadUrl(getLotteryUrl(this))
            } else {
                bridgeWebViewBuilder.loadUrl(url)
            }
        }
    }

    // js 交互关键字
    override fun handler(tag: String, data: String, function: CallBackFunction) {
        // A tag that matches none of the branches is ignored and gets no callback.
        when (tag) {
            KEYCUSTOMEID -> {
                // The reply is JSON with status 0, an empty message and data.customerId, for
                // example {"message":"","status":0,"data":{"customerId":"123"}}.
                val markResultData = MarkResultData()
                markResultData.message = ""
                markResultData.status = 0
                val dataBean = MarkResultData.DataBean()
                dataBean.customerId = customerInfoBean!!.customerId.toString()
                markResultData.data = dataBean
                function.onCallBack(gson.toJson(markResultData))
            }
            KEYSHARE -> {
                val shareEntity = gson.fromJson(data, ShareEntity::class.java)
                Log.e(javaClass.simpleName, shareEntity.toString())
                sharePopDialog.buildWxH5Req(shareEntity, 0, 1)
                //显示系统的分享Dialog
                if (!sharePopDialog.isShowing) {
                    sharePopDialog.showAtLocation(bridgeWebView, Gravity.BOTTOM, 0, 0)
                }
            }
            KEY_GET_TOKEN -> {
                // The token goes back as a raw string, not wrapped in JSON like the customer-info
                // reply.
                function.onCallBack(LoginManager.getInstance().token)
            }
            KEYLOTTERY -> {
                // When pageType is 1, an event switching to the main fragment is posted and this
                // page closes. When it is 2, the coupon page opens on top and this page stays. Any
                // other value does nothing. No branch here calls back to the page.
                val pageType = gson.fromJson(data, LotteryH5ResultData::class.java).pageType
                if (pageType == 1) {//首页
                    RxBus.getDefault().post(ShoppingCartEvent().ToMainFragment(true))
                    finishAnimation()
                } else if (pageType == 2) {//优惠券
                    CouponNewActivity.startMyCouponPager(this)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The builder is released after the base activity's own teardown has run.
        bridgeWebViewBuilder.destroy()
    }

    companion object {
        private val testUrl = "http://203.0.113.12:8080/#/actives/pullCustomer"

        private val KEYSHARE = "shareWechat"
        private val KEYCUSTOMEID = "getAppCustomerInfo"
        private val LOTTERY_PAGE_KEY = "/#/pageMain/lotteryWheel/lotteryWheel"
        private val KEYLOTTERY = "lotteryPageJump"
        private val KEY_GET_TOKEN = "getAndroidToken"
        /**
         * 拼接抽奖url
         *
         * @param context
         * @return
         */
        fun getLotteryUrl(context: Context): String {
            // When no matched store info exists, storeId becomes "0".
            var storeId = MatchedStoreInfoHelper.INSTANCE.saveMatcherStoreInfo?.storeId ?: "0"
            // The channelId falls back to a string resource when no matched store exists. For
            // example, with no matched store and customerId 42, the URL ends in
            // "&customerId=42&channelId=<resource>&storeId=0".
            return "https://mini-app.shop.example/#/pageMain/lotteryWheel/lotteryWheel" + "?appName=" + context.getString(
                R.string.app_h5_name) +
                    "&customerId=" + LoginManager.getInstance().userInfo.customerId +
                    "&channelId=" + (MatchedStoreInfoHelper.INSTANCE.saveMatcherStoreInfo?.channelId
                    ?: context.getString(R.string.easy_channel_id)) +
                    "&storeId=" + storeId

        }

        /**
         * 跳转抽奖页面
         */
        fun startLotteryPage(context: Context) {
            // The URL built here contains the lottery path. initData therefore rebuilds it again
            // when the activity starts, so the values used are those at load time.
            internalStartActivity(context, PullNewH5Activity::class.java, arrayOf("pull_new" to getLotteryUrl(context)))
        }

        /**
         * 跳转新人有礼页面
         *
         * @param url
         */
        fun Context.startPullNewH5Page(url: String) {
            // This is an extension on Context, so any context can open a page with an arbitrary
            // URL through the same extra key.
            internalStartActivity(this, PullNewH5Activity::class.java, arrayOf("pull_new" to url))
        }
    }
}
