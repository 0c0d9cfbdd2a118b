/*
 * Shows gift card templates in a pull-to-refresh list, each template drawn as a title section
 * followed by a horizontal row of cards. Pull-to-refresh, retry taps and network reconnection all
 * go through initData. initData resets the visible views, shows a skeleton placeholder and asks
 * the presenter for the list. The presenter answers through onGetGiftCardTemplateSuccess or
 * onGetGiftCardTemplateFail, which either rebuild the sub-adapters or show the empty view. A share
 * button sends a mini-program request whose thumbnail bitmap is decoded on first use and recycled
 * in onDestroy.
 */
package app.zalletix.zpage.giftscard.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.common.LoginManager
import app.zalletix.common.base.BaseActivity
import app.zalletix.entity.resulte.GiftCardTemplate
import app.zalletix.sdk.ShareResponseCallBack
import app.zalletix.sdk.WXProxy
import app.zalletix.sdk.WxReqHelper
import app.zalletix.zpage.decoration.DecorationFooter
import app.zalletix.zpage.giftscard.adapter.GiftCardHorizontalAdapter
import app.zalletix.zpage.giftscard.adapter.GiftCardTemplateAdapter
import app.zalletix.zpage.giftscard.contract.IGiftCardMallContract
import app.zalletix.zpage.giftscard.presenter.GiftCardMallPresenter

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.belrotia.point.BPSDK
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.layout_gifts_mall.*
import kotlinx.android.synthetic.main.title_default.*

/**
 * @description 礼品卡商城页面
 */
class GiftsCardMallActivity : BaseActivity(), IGiftCardMallContract.IView, OnRefreshListener,
    OnLoadMoreListener {


    // Created on first access; onCreate registers it as a lifecycle observer.
    private val mPresenter by lazy { GiftCardMallPresenter(this, this) }

    // The same instance must back both recyclerView and delegateAdapter, which initView wires
    // together.
    private val virtualLayoutManager by lazy { VirtualLayoutManager(this) }
    // Null until initView runs; every use goes through ?., so earlier calls do nothing.
    private var delegateAdapter:DelegateAdapter? = null
    // Holds two sub-adapters per template in display order, title then card row, so three
    // templates give six entries.
    private val adapters by lazy { ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>() }

    private var skeletonScreen: RecyclerViewSkeletonScreen? = null // 骨架加载图

    private val wxReqHelper by lazy { WxReqHelper() }

    // Assigned in initShare after the click listener is attached; the listener only reads it when
    // tapped, by which point it is set.
    private lateinit var wxProxy: WXProxy
    // Stays null until the first share tap, then is reused for later taps.
    private var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState,R.layout.layout_gifts_mall ,R.layout.title_default)
        initListener()
        // autoRefresh fires onRefresh, which starts the first load through initData.
        smartRefreshLayout.autoRefresh()

        // Lets the presenter receive this activity's lifecycle events.
        lifecycle.addObserver(mPresenter)
    }

    //<editor-fold defaultstata="collapse" desc="页面埋点">
    /**
     * 页面埋点
     */
    override fun onResume() {
        super.onResume()
        BPSDK.getInstance().startTrack("gift-card-mall_view")
    }

    /**
     * pageStart onPause中调用
     */
    override fun onPause() {
        super.onPause()
        BPSDK.getInstance().startTrack("gift-card-mall_view")
    }
    //</editor-fold>

    //<editor-fold desc="页面初始化">
    override fun initView() {
        super.initView()
        tv_title.text = "礼品卡商城"
        tv_rightBtn.visibility = View.GONE
        recyclerView.layoutManager = virtualLayoutManager
        delegateAdapter = DelegateAdapter(virtualLayoutManager)

        smartRefreshLayout.setOnRefreshListener(this)
        smartRefreshLayout.setOnLoadMoreListener(this)
        val decorationFooter = DecorationFooter(this)
        decorationFooter.setBackground(resources.getColor(R.color.white))
        // The footer starts in the no-more-data state, and onLoadMore only closes it, so pulling
        // up never fetches another page.
        decorationFooter.setNoMoreData(true)
        smartRefreshLayout.setRefreshFooter(decorationFooter)
        smartRefreshLayout.setEnableLoadMore(true)
        smartRefreshLayout.setEnableRefresh(true)

        initShare()
    }

    private fun initShare(){
        iv_share.visibility = View.VISIBLE
        iv_share.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {

                if(bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(resources,R.drawable.img_giftscard_mall_share)
                }
                // The path appends the logged-in user's customerId, so LoginManager must hold user
                // info whenever the button is tapped.
                wxProxy.sendReq(wxReqHelper.buildWXminiProgramObj(
                    null,
                    "/pages/stores-list/stores-list?giftsShop='shareGiftsShop'&shareCustomerId=" + LoginManager.getInstance().userInfo.customerId,
                    "",bitmap
                ))
            }
        })

        wxProxy = WXProxy.getInstance()
        wxProxy.run { registerShareResponseCallBack(object: ShareResponseCallBack{
            override fun onFail(errorMsg: String) {
            }

            override fun onCancel() {
            }

            override fun onSuccess() {
            }
        }) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bitmap is only non-null if the user shared at least once.
        if (bitmap != null) {
            bitmap!!.recycle()
        }
    }

    //</editor-fold>

    //<editor-fold desc="页面加载赋值">
    override fun initData() {
        super.initData()
        initRefreshView()
        showSkeletonAnim()
        //获取商城数据
        mPresenter.getGiftCardMallList()
    }

    /**
     *  展示骨架加载图
     */
    private fun showSkeletonAnim(){
        smartRefreshLayout.visibility = View.VISIBLE
        // On later loads the existing skeleton is shown again instead of being rebuilt, and the
        // network placeholder is hidden.
        if(skeletonScreen!=null) {
            skeletonScreen?.show()
            if(placeholderView.visibility == View.VISIBLE){
                placeholderView.visibility = View.GONE
            }
            return
        }

        // The first call binds a skeleton of 10 placeholder rows to recyclerView, keeping
        // delegateAdapter as the adapter that hide brings back.
        skeletonScreen = Skeleton.bind(recyclerView)
            .adapter(delegateAdapter)
            .shimmer(true)
            .angle(30)
            .color(R.color.white)
            .frozen(true)
            .duration(500)
            .count(10)
            .load(R.layout.item_gift_mall_skeleton)
            .show()
    }

    /**
     * 隐藏骨架加载图
     */
    private fun hideSkeleton(){
        skeletonScreen?.hide()
    }

    /**
     * 添加监听事件
     */
    private fun initListener() {
        //占位图点击事件
        placeholderView?.run {
            setOnNetWorkClickListener { setOnNetWorkClick() }
            setOnRetryClickListener { setOnRetryClick() }
        }
    }
    //</editor-fold>

    //<editor-fold desc="加载网络数据">
    /**
     * 商城数据请求成功后返回
     */
    override fun onGetGiftCardTemplateSuccess(list: List<GiftCardTemplate>?) {
        // The refresh indicator is closed before either branch, so it stops whether or not data
        // arrived.
        finishReFresh()
        // A null or empty list clears old sections and shows the empty view instead.
        if(list.isNullOrEmpty()){
            delegateAdapter?.clear()
            hideSkeleton()
            showEmptyView()
            return
        }

        //清空原本的数据
        adapters.clear()
        // Both collections are cleared first so repeated refreshes don't append duplicate
        // sections.
        delegateAdapter?.clear()

        //构建礼品卡视图
        list.forEach {
            //标题组件
            adapters.add(GiftCardTemplateAdapter(this,it))
            //礼品卡列表组件
            adapters.add(GiftCardHorizontalAdapter(this,it.groupList) )
        }

        //设置适配器
        delegateAdapter?.setAdapters(adapters)
        //设置到列表中
        recyclerView.adapter = delegateAdapter
        hideSkeleton()
    }

    override fun onGetGiftCardTemplateFail() {
        // Only the skeleton is hidden here; the refresh indicator is not finished on this path.
        hideSkeleton()
        showEmptyView()
    }

    /**
     * 空页面展示
     */
    private fun showEmptyView(){
        empty_list_view.visibility = View.VISIBLE
        empty_list_view.customSrc(R.drawable.img_default_renovation)
    }

    /**
     * 网络状态差的时候点击重新加载
     */
    fun setOnNetWorkClick() {
        // Runs the same full reload as pull-to-refresh.
        initData()
    }

    /**
     * 超时或错误点击加载
     */
    fun setOnRetryClick() {
        // Runs the same full reload as pull-to-refresh.
        initData()
    }

    /**
     * 网络断开
     */
    override fun onNetBreakUp() {
        super.onNetBreakUp()
        // The skeleton and refresh indicator are cleared before the list is swapped for the
        // network placeholder.
        hideSkeleton()
        finishReFresh()
        // 超时加载失败
        showOnNetBreakUp()
    }

    /**
     * 完成刷新
     */
    fun finishReFresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh()
        }
    }

    /**
     * 网络恢复后回调
     */
    override fun onNetReConnected() {
        super.onNetReConnected()
        // Restores the list and hides the placeholder before reloading.
        initRefreshView()
        initData()
    }

    /**
     * 初始化刷新布局视图，展示隐藏数据
     */
    private fun initRefreshView() {
        // Both views are checked for null before toggling, but empty_list_view is hidden
        // unconditionally.
        if (placeholderView != null && smartRefreshLayout != null) {
            smartRefreshLayout.visibility = View.VISIBLE
            placeholderView.visibility = View.GONE
        }
        empty_list_view.visibility = View.GONE
    }

    /**
     * 网络断开视图
     */
    private fun showOnNetBreakUp() {
        hintLoading()
        // The list is hidden so that only the network placeholder, with its retry actions, remains
        // visible.
        smartRefreshLayout.visibility = View.GONE
        placeholderView.visibility = View.VISIBLE
        placeholderView.showNetworkView(this)
    }
    //</editor-fold>

    //<editor-fold desc="上拉加载，下拉刷新">
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Closes the footer after 500 ms without requesting more data.
        smartRefreshLayout?.finishLoadMore(500)
    }

    // Pull-to-refresh, including the one started by autoRefresh, reloads everything through
    // initData.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        //重新初始化数据
        initData()
    }
    //</editor-fold>


}
