/*
 * Drives a promotion page that lists the user's own assisted commodities and the promotions
 * currently running, built as one VirtualLayoutManager list whose sections are DelegateAdapter
 * children. A refresh, started automatically in initView and again by pull-to-refresh, retry,
 * reconnect or a page-refresh event, goes through initData to SupportActivePresenter. The
 * presenter answers through the ISupportContact.IView callbacks, which clear and rebuild the
 * shared adapters list in display order. With a single running promotion, its commodity ids are
 * paged on the client and fetched 30 at a time through onLoadMore. Network and error callbacks
 * swap the refresh layout for placeholderView until the next initData.
 */
package app.zalletix.zpage.zhuli.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import app.zalletix.R
import app.zalletix.common.App
import app.zalletix.common.BarrageHandler
import app.zalletix.common.Constants
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.base.BaseObserver
import app.zalletix.common.event.AppEventBus
import app.zalletix.common.event.EventBusCode
import app.zalletix.common.event.EventCenter
import app.zalletix.common.utils.DisplayUtils
import app.zalletix.common.utils.PhoneUtils
import app.zalletix.entity.resulte.BoostLunBo
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.StartTimeScopePromotionBean
import app.zalletix.entity.resulte.SupportActiveEntity
import app.zalletix.presenter.store.ShareView
import app.zalletix.view.controls.StatusBarUtil
import app.zalletix.view.customeview.PlaceholderView
import app.zalletix.zpage.decoration.help.NestScrollHelper
import app.zalletix.zpage.decoration.help.NumHelper
import app.zalletix.zpage.decoration.help.TimerHelper
import app.zalletix.zpage.zhuli.SupportActiveShareHelper
import app.zalletix.zpage.zhuli.adapter.RecommendForUAdapter
import app.zalletix.zpage.zhuli.adapter.RecommendForUTitleAdapter
import app.zalletix.zpage.zhuli.adapter.SupportAdvertAdapter
import app.zalletix.zpage.zhuli.adapter.SupportCommodityLinerAdapter
import app.zalletix.zpage.zhuli.adapter.SupportEmptyAdapter
import app.zalletix.zpage.zhuli.adapter.SupportRuleAdapter
import app.zalletix.zpage.zhuli.adapter.SupportStickAnchorAdapter
import app.zalletix.zpage.zhuli.adapter.SupportStickBottomAdapter
import app.zalletix.zpage.zhuli.adapter.SupportTitleAdapter
import app.zalletix.zpage.zhuli.presenter.ISupportContact
import app.zalletix.zpage.zhuli.presenter.SupportActivePresenter
import app.draleria.bussinessutils.utils.ListUtils

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.belrotia.point.BPSDK
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_support_activities.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Presenter callbacks, the cart-count listener from NumHelper and the refresh/load-more listeners
 * all land here, and all of them mutate the same adapters list and pageIndex.
 */
class SupportActiveActivity : BaseActivity(),ISupportContact.IView, ShareView,
        NumHelper.OnShopNumChangeListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Created in initView and reused on every rebuild; callbacks use it through ?. so they do
     * nothing if initView has not run.
     */
    private var delegateAdapter: DelegateAdapter? = null
    /**
     * Section adapters in display order; the list is handed to delegateAdapter each time it
     * changes, so position in the list is position on screen.
     */
    private val adapters: ArrayList<DelegateAdapter.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>> by lazy {
        arrayListOf<DelegateAdapter.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>>()
    }
    private val virtualLayoutManager: VirtualLayoutManager by lazy {
        VirtualLayoutManager(this)
    }
    /**
     * Running promotions after dealSupportAnchorData has removed those without commodity ids; its
     * size chooses the single or the anchor layout.
     */
    private var mSupportingList: MutableList<StartTimeScopePromotionBean>? = null
    private var mShareHelper: SupportActiveShareHelper? = null
    private var mRuleAdapter: SupportRuleAdapter? = null
    private var mPromotionIds: String? = null
    private var recommendForUAdapter: RecommendForUAdapter? = null
    private var commodityLinerAdapter: SupportCommodityLinerAdapter? = null
    private var isNeedLoadData = false
    private var mSupportFromMeEntity: List<CategoryCommoditiesResult.ListBean>? = null
    private var isShowRecommend = false
    private var mStoreCommodityIds: List<String>? = null
    /**
     * Page count for the single promotion's commodity ids, recomputed in
     * loadSingleSupportingCommodities and checked by onLoadMore.
     */
    private var totalPage = 0
    private var supportActiveEntity: SupportActiveEntity? = null
    /**
     * Tag from NestScrollHelper.createTag that links parentRecyclerView to the nested-scroll
     * helper; it is released in onDestroy with the same value.
     */
    private var tagIndex = 0
    private var supportActivePresenter: SupportActivePresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the base onCreate(…, layout, 0) call so the id is set before any data
        // request that uses it.
        mPromotionIds = intent.getStringExtra("promotionIds")
        onCreate(savedInstanceState, R.layout.activity_support_activities, 0)
        initListener()
        // Paired with the unregister in onDestroy; onEvent receives events only between the two.
        AppEventBus.getInstance().register(this)
    }

    private var barrageHandler: BarrageHandler? = null
    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.setTranslucentForImageViewInFragment(this@SupportActiveActivity, null)
    }

    override fun setStatusBarMode() {
        super.setStatusBarMode()
        StatusBarUtil.setLightMode(this@SupportActiveActivity, true)
    }

    fun initListener() {
        iv_share.setOnClickListener {
            if (mShareHelper == null) {
                mShareHelper = SupportActiveShareHelper()
            }
            // The helper is created on first click and reused. The observer reports the chosen
            // share target: 99 records the poster event, and any other value records the other
            // share event.
            mShareHelper?.shareSecondPageClick(this, rl_root, object : BaseObserver<Int>() {
                override fun onNext(t: Int) {
                    super.onNext(t)
                    if (t == 99) {
                        BPSDK.getInstance().track(App.getContext(), "assist_share-to-poster_click")
                    } else {
                        BPSDK.getInstance().track(App.getContext(), "assist_share-to-WeChat_click")
                    }
                }
            })
            BPSDK.getInstance().track(App.getContext(), "assist_share_click")
        }
        // Cart-count changes arrive in onResult; onDestroy removes this listener.
        NumHelper.getInstance().registShopNumChangeListener(this)

        // Both placeholder buttons reload through initData, and initData makes the refresh layout
        // visible again through initRefreshView.
        placeholderView?.let {
            placeholderView.setOnNetWorkClickListener(object : PlaceholderView.OnNetWorkClickListener {
                override fun netWorkClick(v: View?) {
                    setOnNetWorkClick()
                }
            })
            placeholderView.setOnRetryClickListener(object : PlaceholderView.OnRetryClickListener {
                override fun retryClick(v: View?) {
                    setOnRetryClick()
                }
            })
        }
    }

    fun setOnNetWorkClick() {
        initData()
    }

    fun setOnRetryClick() {
        initData()
    }

    /**
     * Exposes the nested-scroll tag created in initView; it is 0 until initView has run.
     */
    fun getRecycleViewTag(): Int {
        return tagIndex
    }

    override fun onResume() {
        super.onResume()
        // Paired with endTrack in onPause, so only the time the page is in the foreground is
        // tracked.
        BPSDK.getInstance().startTrack("assist_view")
    }

    /**
     * 重新计算助力中-锚点版的anchorPager和viewpager的高度
     */
    private fun calculateAnchorPageHeight(): Int {
        // Screen height minus the dp_48 and dp_53 dimensions; SupportStickBottomAdapter gets this
        // as its fixed height.
        return DisplayUtils.getScreenH(App.context) - App.context.resources.getDimensionPixelSize(R.dimen.dp_48) - App.context.resources.getDimensionPixelSize(R.dimen.dp_53)
    }

    override fun onPause() {
        super.onPause()
        // Resets parentRecyclerView's nested-scroll dispatch so a half-finished gesture does not
        // carry over when the page returns; onRefresh does the same before reloading.
        parentRecyclerView.resetDispatch()
        BPSDK.getInstance().endTrack("assist_view")
    }

    /**
     * Delivered on the main thread because the handler touches views and adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventCenter: EventCenter<*>) {
        // SUPPORT_ACTIVE_COMMODITY_SHARE expects datas[0] as a commodity and datas[1] as its
        // promotion id; other shapes fail the casts. SUPPORT_ACTIVE_PAGE_REFRESH reloads the page.
        if (eventCenter.eventCode == EventBusCode.SUPPORT_ACTIVE_COMMODITY_SHARE) {
            val item: CategoryCommoditiesResult.ListBean? = eventCenter.datas[0] as CategoryCommoditiesResult.ListBean
            val promotionId = eventCenter.datas[1] as String
            item?.let {
                if (mShareHelper == null) {
                    mShareHelper = SupportActiveShareHelper()
                }
                mShareHelper?.showCommodityShareClick(this, rl_root, item, promotionId, null, object : BaseObserver<Int>() {
                    override fun onNext(t: Int) {
                        super.onNext(t)
                        if (t == 99) {
                            BPSDK.getInstance().track(App.getContext(), "assist_share-to-poster_click")
                        } else {
                            BPSDK.getInstance().track(App.getContext(), "assist_share-to-WeChat_click")
                        }
                    }
                })
            }
        } else if (eventCenter.eventCode == EventBusCode.SUPPORT_ACTIVE_PAGE_REFRESH) {
            initData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the three registrations made in initListener, initView and onCreate, then
        // clears the barrage state and any open share dialog.
        NumHelper.getInstance().unRegistShopNumChangeListener(this)
        NestScrollHelper.getInstance().unregistNestControlChangeListener(tagIndex)
        barrageHandler?.clearState()
        mShareHelper?.hideDialog()
        AppEventBus.getInstance().unregister(this)
    }

    override fun initView() {
        super.initView()
        tv_title.text = "助力低价购"
        parentRecyclerView.setBackgroundColor(Color.TRANSPARENT)
        parentRecyclerView.layoutManager = virtualLayoutManager
        delegateAdapter = DelegateAdapter(virtualLayoutManager)
        parentRecyclerView.setCanDrag(true)
        // A new tag is taken for each activity instance, so two open pages do not share
        // nested-scroll state.
        tagIndex = NestScrollHelper.getInstance().createTag()
        if (parentRecyclerView != null) {
            parentRecyclerView.init(tagIndex)
        }
        // Initial cart count; later changes come through onResult.
        shopping_cart_num.text = NumHelper.getInstance().finalShopNum
        smartRefresh.setOnRefreshListener(this)
        smartRefresh.setOnLoadMoreListener(this)
        // Load more stays off until a single promotion has more than pageSize commodity ids.
        smartRefresh.setEnableLoadMore(false)
        smartRefresh.setEnableRefresh(true)
        // Starts the first load: the refresh header runs and onRefresh calls initData.
        smartRefresh.autoRefresh()
    }

    protected var pageSize = 30
    protected var pageIndex = 1
    /**
     * Each call restarts at page 1 and sends two independent requests: the page sections and the
     * barrage messages.
     */
    override fun initData() {
        super.initData()
        showLoading()
        pageIndex = 1
        initRefreshView()

        // Created once and added as a lifecycle observer, so later refreshes reuse the same
        // presenter.
        if (supportActivePresenter == null) {
            supportActivePresenter = SupportActivePresenter(this, this)
            lifecycle.addObserver(supportActivePresenter!!)
        }

        supportActivePresenter?.getSupportFromMeAndSupportingData(mPromotionIds)

        supportActivePresenter?.getBoostLunBo()
    }


    fun finishReFresh() {
        smartRefresh?.let {
            smartRefresh.finishRefresh()
        }
    }

    /**
     * Rebuilds every section from scratch, so a refresh never stacks sections from an earlier
     * response.
     */
    override fun onGetSupportFromMeAndSupportingSuccess(mySupportList: List<CategoryCommoditiesResult.ListBean>?
                                                        , supportList: List<StartTimeScopePromotionBean>?) {
        hintLoading()
        finishReFresh()
        commodityLinerAdapter = null
        isShowRecommend = false
        adapters.clear()
        delegateAdapter?.removeAdapters(adapters)
        mSupportFromMeEntity = mySupportList
        // The list is filtered in place next, so this page keeps and edits the list object the
        // presenter delivered.
        mSupportingList = supportList as MutableList<StartTimeScopePromotionBean>?
        dealSupportAnchorData()
        // Runs after the filter, so promotions that all lack commodity ids count as empty. This
        // branch shows the empty state and asks for recommendations, which are appended later in
        // onGetRecommendForU.
        if (mSupportingList.isNullOrEmpty() && mSupportFromMeEntity.isNullOrEmpty()) {
            initEmptyDataView()
            delegateAdapter?.setAdapters(adapters)
            parentRecyclerView.adapter = delegateAdapter
            return
        }
        // Resulting order: advert banner, then the user's own section if any, then the running
        // promotions. With only running promotions the own section is skipped.
        initAdvertAdapter()

        if (mSupportFromMeEntity.isNullOrEmpty()) {
            initSupportingActiveAdapter()
        } else {
            initMySupportAdapter()
            if (!mSupportingList.isNullOrEmpty()) {
                initSupportingActiveAdapter()
            }
        }
        delegateAdapter?.setAdapters(adapters)
        parentRecyclerView.adapter = delegateAdapter
    }

    /**
     * 删除商品集合为空的
     */
    private fun dealSupportAnchorData() {
        // Iterator.remove is used because removing from the list while a for loop walks it would
        // throw a concurrent-modification error.
        mSupportingList?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                if (ListUtils.isEmpty(iterator.next().storeCommodityIds)) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Reached only from the single-promotion path. The first page creates the commodity section
     * and places mRuleAdapter after it, so the rules appear below the commodities.
     */
    override fun onGetCommoditiesSuccess(bean: CategoryCommoditiesResult?) {
        if (commodityLinerAdapter == null) {
            commodityLinerAdapter = SupportCommodityLinerAdapter(this, false, false, bean?.list)
            adapters.add(commodityLinerAdapter!!)
            mRuleAdapter?.let {
                adapters.add(mRuleAdapter!!)
            }
            delegateAdapter?.let {
                delegateAdapter!!.setAdapters(adapters)
            }
            parentRecyclerView.adapter = delegateAdapter
        }

        // Re-inserts an existing commodity section that is no longer in adapters, and does not add
        // it twice.
        commodityLinerAdapter?.let {
            if (!adapters.contains(it)) {
                adapters.add(it)
                delegateAdapter?.let {
                    delegateAdapter?.setAdapters(adapters)
                }
            }
        }
        // A page shorter than pageSize ends paging. For example, 65 ids give pages of 30, 30 and
        // 5; the 5-item page calls finishLoadMoreWithNoMoreData.
        if (bean != null && bean.list.size < pageSize) {
            finishLoadMoreWithNoMoreData()
        } else {
            finishLoadMore()
        }
        // Later pages are appended to the list; page 1 replaces it, which also covers a refresh.
        if (pageIndex > 1) {
            commodityLinerAdapter?.addDataList(bean?.list)
        } else {
            commodityLinerAdapter?.datas = bean?.list
        }
    }


    private fun initSupportingActiveAdapter() {
        mSupportingList?.let {
            // More than one promotion gets the tabbed anchor layout; exactly one gets the inline
            // title, commodities and rules.
            if (it.size > 1) {
                initSupportingActiveAnchorAdapter(getAnchorTitleList())
            } else {
                initSupportingActiveSingleAdapter()
            }
        }
    }

    private fun getAnchorTitleList(): ArrayList<String> {
        val titleList = arrayListOf<String>()
        mSupportingList?.let {
            it.forEach { item ->
                titleList.add(item.name)
            }
        }
        return titleList
    }

    /**
     * 广告栏横幅adapter
     */
    private fun initAdvertAdapter() {
        val supportAdvertAdapter = SupportAdvertAdapter()
        adapters.add(supportAdvertAdapter)
    }

    /**
     * 只有1个活动的时候，走这里，显示该活动详细内容
     */
    private fun initSupportingActiveSingleAdapter() {
        // Both times go through parseTimeStyle1 and make one title line such as "活动时间：start 至
        // end".
        val startTime = TimerHelper.getInstance().parseTimeStyle1(mSupportingList?.get(0)?.startTime)
        val endTime = "活动时间：$startTime 至 ${TimerHelper.getInstance().parseTimeStyle1(mSupportingList?.get(0)?.endTime)}"
        val titleAdapter =
                if (mSupportFromMeEntity.isNullOrEmpty()) {
                    SupportTitleAdapter(SupportTitleAdapter.STYLE_SINGLE_TIME, endTime)
                } else {
                    SupportTitleAdapter(SupportTitleAdapter.STYLE_SUPPORTING, endTime)
                }
        adapters.add(titleAdapter)
        val promotionId = mSupportingList?.get(0)?.promotionId
        // Stored rather than added here; onGetCommoditiesSuccess adds it after the commodity
        // adapter.
        mRuleAdapter = SupportRuleAdapter(promotionId)
        //加载商品 ---填充commodityLinerAdapter
        pageIndex = 1
        loadSingleSupportingCommodities()
    }

    private fun loadSingleSupportingCommodities() {
        mSupportingList?.get(0)?.let { bean ->
            var storeCommodityIds: List<String>? = bean.storeCommodityIds
            mStoreCommodityIds = storeCommodityIds
            if (storeCommodityIds != null) {
                // Ceiling division: 65 ids with pageSize 30 gives (65 + 29) / 30 = 3 pages.
                totalPage = (storeCommodityIds.size + pageSize - 1) / pageSize
                // Only lists longer than pageSize are sliced. Page 2 of 65 ids requests
                // subList(30, 60), and page 3 requests subList(60, 65), capped by minOf. Shorter
                // lists go out whole, with load more off.
                if (storeCommodityIds.size > pageSize) { //数据大于了pageSize
                    storeCommodityIds =
                            ArrayList(storeCommodityIds.subList((pageIndex - 1) * pageSize, minOf((pageIndex) * pageSize, storeCommodityIds.size))) //查询的分页数据
                    smartRefresh.setEnableLoadMore(true)
                } else {
                    smartRefresh.setEnableLoadMore(false)
                }
            }
            if (storeCommodityIds != null) {
                supportActivePresenter?.getCommodities(storeCommodityIds, pageIndex)
            }
        }
    }

    /**
     * 多个数据的时候，走锚点版
     */
    private fun initSupportingActiveAnchorAdapter(titleList: ArrayList<String>) {
        // timeList is filled in the same order as mSupportingList, so entry i holds the dates of
        // promotion i.
        val timeList = arrayListOf<String>()
        //先添加title，为我助力也有title
        if (!mSupportFromMeEntity.isNullOrEmpty()) {
            val titleAdapter = SupportTitleAdapter(SupportTitleAdapter.STYLE_SUPPORTING, null)
            adapters.add(titleAdapter)
        }
        mSupportingList?.let {
            // The anchor adapter and the bottom adapter share the same promotion list, and the
            // bottom adapter gets the anchor adapter itself, so the tabs and the pages can stay
            // aligned.
            val adapter = SupportStickAnchorAdapter(it, titleList)
            adapters.add(adapter)
            var i = 0
            val size = it.size
            while (i < size) {
                val startTime = TimerHelper.getInstance().parseTimeStyle1(it[i].startTime)
                val endTime = TimerHelper.getInstance().parseTimeStyle1(it[i].endTime)
                timeList.add("活动时间：$startTime 至 $endTime")
                i++
            }
            val adapterSupportStickBottomAdapter = SupportStickBottomAdapter(calculateAnchorPageHeight()
                    , supportFragmentManager, adapter, it, timeList)
            adapters.add(adapterSupportStickBottomAdapter)
        }
    }

    private fun initMySupportAdapter() {
        val titleAdapter = SupportTitleAdapter(SupportTitleAdapter.STYLE_FROM_ME, null)
        val myActivityCommodityAdapter = SupportCommodityLinerAdapter(this, true, false, mSupportFromMeEntity)
        adapters.add(titleAdapter)
        adapters.add(myActivityCommodityAdapter)
    }

    /**
     * 我的助力、助力中都为空的时候，显示空页面
     */
    private fun initEmptyDataView() {
        val supportEmptyAdapter = SupportEmptyAdapter(this, SupportEmptyAdapter.STYLE_NO_DATA)
        adapters.add(supportEmptyAdapter)
        //请求推荐接口
        initRecommendForUAdapter()
    }

    /**
     * 为你推荐
     */
    private fun initRecommendForUAdapter() {
        // Uses pageIndex, which initData has just reset to 1, so only the first recommendation
        // page is requested.
        supportActivePresenter?.getRecommendForU(Constants.getStoreId(), pageIndex, pageSize)
    }

    override fun onGetRecommendForU(categoryCommoditiesResult: CategoryCommoditiesResult?) {
        // isShowRecommend is reset on every rebuild, and this guard adds the recommendation title
        // and list at most once per rebuild.
        if (!isShowRecommend) {
            categoryCommoditiesResult?.let {
                val list = categoryCommoditiesResult.list
                list?.let {
                    //为你推荐titleadapter
                    val titleAdapter = RecommendForUTitleAdapter()
                    adapters.add(titleAdapter)
                    //推荐列表adapter
                    recommendForUAdapter = RecommendForUAdapter()
                    adapters.add(recommendForUAdapter!!)
                    recommendForUAdapter?.setData(list)
                    isShowRecommend = true
                    delegateAdapter?.setAdapters(adapters)
                }
            }
        }
        if (categoryCommoditiesResult != null) {
            ListUtils.isEmpty(categoryCommoditiesResult.list)
        }
    }

    /**
     * 显示轮播消息
     */
    override fun onGetLunBo(list: List<BoostLunBo>) {
        if (list.isEmpty()) {
            ll_barrage_container.visibility = View.GONE
        } else {
            val barrageList = arrayListOf<BarrageHandler.BarrageData>()
            for (i in list.indices) {
                val data = list[i]
                val nickName = PhoneUtils.blurPhone(data.nickName)
                val result = StringBuilder()
                result.append(nickName)
                // A comma is added only after a non-empty masked nickname, giving
                // "nickname,message"; an empty name leaves just the message.
                if (!TextUtils.isEmpty(result)) {
                    result.append(",")
                }
                result.append(data.message)
                val barrageDataBld = BarrageHandler.BarrageData(result.toString(), data.imageUrl)
                barrageList.add(barrageDataBld)
            }
            initBarrageHandler(barrageList)
        }
    }

    private fun initBarrageHandler(barrageDataList: ArrayList<BarrageHandler.BarrageData>) {
        // Created once with the barrage views and reused; later calls only feed it a new list.
        if (barrageHandler == null) {
            barrageHandler = BarrageHandler(ll_barrage_container, tip, head)
        }
        barrageHandler?.initBarrage(barrageDataList)
    }

    /**
     * NumHelper listener callback: shows the new cart count.
     */
    override fun onResult(num: String?, defaultMax: String?) {
        shopping_cart_num.text = num
    }

    override fun hintLoadingDialog() {
        hintLoading()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    /**
     * Hides the loading state, shows the error placeholder in place of the list and turns off load
     * more; retry reloads through initData.
     */
    override fun onError(msg: String?) {
        hintLoading()
        finishReFresh()
        setErrorView()
        disableLoadMore()
    }

    /**
     * Same as onError but with the network placeholder; onNetReConnected reloads by itself.
     */
    override fun onNetBreakUp() {
        super.onNetBreakUp()
        finishReFresh()
        showOnNetBreakUp()
        disableLoadMore()
    }

    private fun disableLoadMore() {
        smartRefresh?.let {
            smartRefresh.setEnableLoadMore(false)
        }
    }

    override fun onNetReConnected() {
        super.onNetReConnected()
        initRefreshView()
        initData()
    }

    /**
     * Undoes setErrorView and showOnNetBreakUp so the list is visible again before a reload.
     */
    private fun initRefreshView() {
        if (placeholderView != null && smartRefresh != null) {
            smartRefresh.visibility = View.VISIBLE
            placeholderView.visibility = View.GONE
        }
    }

    /**
     * Pull-to-refresh reloads everything from page 1.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        parentRecyclerView.resetDispatch()
        initData()
    }

    private fun setErrorView() {
        if (placeholderView != null) {
            smartRefresh.visibility = View.GONE
            placeholderView.visibility = View.VISIBLE
            placeholderView.showErrorView(App.getContext())
        }
    }

    private fun showOnNetBreakUp() {
        hintLoading()
        smartRefresh.visibility = View.GONE
        placeholderView.visibility = View.VISIBLE
        placeholderView.showNetworkView(App.getContext())
    }

    override fun userSharing(sharing: Boolean?) {
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Moves to the next slice of commodity ids. Past totalPage the index is put back and the
        // footer closes after 500 ms, so pageIndex never goes beyond the last page.
        pageIndex++
        if (pageIndex <= totalPage) {
            loadSingleSupportingCommodities()
        } else {
            pageIndex--
            smartRefresh?.finishLoadMore(500)
        }
    }

    private fun finishLoadMoreWithNoMoreData() {
        smartRefresh?.let {
            smartRefresh?.finishLoadMoreWithNoMoreData()
        }
    }

    private fun finishLoadMore() {
        smartRefresh?.let {
            smartRefresh?.finishLoadMore()
        }
    }
}
