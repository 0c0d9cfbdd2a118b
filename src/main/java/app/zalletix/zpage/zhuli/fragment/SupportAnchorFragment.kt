/*
 * Shows a paged list of promotion commodities as stacked blocks: a time header, the commodity
 * rows, an empty-state block and a rules footer, joined by a DelegateAdapter on a
 * VirtualLayoutManager. Arguments from newInstance give the promotion id, the commodity ids and
 * the time text. initData reads them and asks SupportActivePresenter for page pageIndex. The
 * presenter answers through onGetCommoditiesSuccess, which replaces or appends rows and toggles
 * the empty block. pageIndex is changed by onLoadMore and by the refresh event before getData
 * runs, and it must still hold the requested page when the result arrives.
 */
package app.zalletix.zpage.zhuli.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.common.base.BaseLazyFragment
import app.zalletix.common.event.AppEventBus
import app.zalletix.common.event.EventBusCode
import app.zalletix.common.event.EventCenter
import app.zalletix.entity.resulte.BoostLunBo
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.StartTimeScopePromotionBean
import app.zalletix.view.customeview.ChildRecyclerView
import app.zalletix.zpage.zhuli.activity.SupportActiveActivity
import app.zalletix.zpage.zhuli.adapter.SupportCommodityLinerAdapter
import app.zalletix.zpage.zhuli.adapter.SupportEmptyAdapter
import app.zalletix.zpage.zhuli.adapter.SupportRuleAdapter
import app.zalletix.zpage.zhuli.adapter.SupportTitleAdapter
import app.zalletix.zpage.zhuli.presenter.ISupportContact
import app.zalletix.zpage.zhuli.presenter.SupportActivePresenter
import app.draleria.bussinessutils.utils.ListUtils

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SupportAnchorFragment : BaseLazyFragment(), ISupportContact.IView, OnLoadMoreListener {

    /**
     * These presenter view callbacks do nothing in this fragment.
     */
    override fun showLoadingDialog() {

    }

    override fun hintLoadingDialog() {

    }

    override fun onError(msg: String?) {

    }

    override fun initPrepare(mRootView: View?) {

    }

    private var mPromotionId: String? = null
    private var storeCommodityIds: MutableList<String>? = null
    private lateinit var recyclerView: ChildRecyclerView
    private var virtualLayoutManager: VirtualLayoutManager? = null
    private var delegateAdapter: DelegateAdapter? = null
    private lateinit var supportEmptyAdapter: SupportEmptyAdapter
    private val adapters by lazy { ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>() }
    private lateinit var commodityAdapter: SupportCommodityLinerAdapter
    private var supportActivePresenter: SupportActivePresenter? = null
    private var mTimeStr: String? = null
    /**
     * The page number sent with each request starts at 1 and goes back to 1 on a refresh event.
     */
    private var pageIndex = 1
    /**
     * The highest page that onLoadMore will request.
     */
    private val totalPage = 50
    companion object {
        /**
         * Puts the three values into arguments under the keys that dealInitData reads back.
         */
        fun newInstance(promotionId: String, storeCommodityIds: MutableList<String>?, timeStr: String?) = SupportAnchorFragment().apply {
            val bundle = Bundle()
            bundle.putString("promotionId", promotionId)
            bundle.putString("timeStr", timeStr)
            bundle.putStringArrayList("storeCommodityIds", storeCommodityIds as ArrayList<String>?)
            arguments = bundle
        }
    }
    /**
     * Event registration lasts from here until onDestroy, so refresh events are handled across
     * that whole span.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppEventBus.getInstance().register(this)
        dealInitData()
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_support_active_ancher,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView)
        virtualLayoutManager = context?.let {
            VirtualLayoutManager(
                it
            )
        }
        delegateAdapter = DelegateAdapter(virtualLayoutManager)
        recyclerView.layoutManager = virtualLayoutManager
        // When the view is recreated, the lazily kept list still holds the earlier adapters, so it
        // is cleared before they are added again in the order title, commodities, empty block,
        // rules.
        if (adapters.size>1){
            adapters.clear()
        }
        val supportTitleAdapter =   SupportTitleAdapter(SupportTitleAdapter.STYLE_SINGLE_TIME,mTimeStr)
        adapters.add(supportTitleAdapter)

        // Throws if there is no context, because the result callback uses commodityAdapter without
        // checks.
        commodityAdapter = context?.let {
            SupportCommodityLinerAdapter(it, false,false,null)
        }?: throw NullPointerException()
        adapters.add(commodityAdapter)

        // The empty block is created only when an activity is attached, and it starts hidden until
        // a result leaves no rows.
        activity?.let {
            supportEmptyAdapter = SupportEmptyAdapter(it, SupportEmptyAdapter.STYLE_NO_DATA_NEW_STYLE)
            supportEmptyAdapter.setVisible(false)
            adapters.add(supportEmptyAdapter)
        }
        val bottomRuleAdapter = SupportRuleAdapter(mPromotionId)
        adapters.add(bottomRuleAdapter)

        delegateAdapter?.setAdapters(adapters)
        recyclerView.adapter = delegateAdapter
        // Expects the host to be SupportActiveActivity, and passes that activity's tag to the
        // list.
        recyclerView.bindParentRecycleTag((activity as SupportActiveActivity).getRecycleViewTag())
    }

    /**
     * Reads the arguments again, then fetches page pageIndex.
     */
    override fun initData() {
        dealInitData()
        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(center: EventCenter<Any?>) {
        // SUPPORT_ACTIVE_ANCHOR_FRAGMENT_REFRESH: refresh request for the promotion identified by
        // the event data
        if (center.eventCode == EventBusCode.SUPPORT_ACTIVE_ANCHOR_FRAGMENT_REFRESH && center.data.toString() == mPromotionId) {
            // Going back to page 1 makes onGetCommoditiesSuccess replace the rows instead of
            // appending them.
            pageIndex = 1
            getData()
        }
    }

    private fun getData() {
        // The presenter is created on first use and then reused.
        if (supportActivePresenter == null) {
            supportActivePresenter = SupportActivePresenter(this, activity)
        }
        // If there are no commodity ids, no request is sent.
        storeCommodityIds?.let {  supportActivePresenter?.getCommodities(it,pageIndex) }
    }

    private fun dealInitData() {
        arguments?.let { bundle ->
            storeCommodityIds = bundle.getSerializable("storeCommodityIds") as MutableList<String>?
            mPromotionId = bundle.getString("promotionId")
            mTimeStr = bundle.getString("timeStr")
        }
    }

    override fun onInvisible() {

    }

    override fun onGetLunBo(list: List<BoostLunBo>) {

    }

    override fun onGetRecommendForU(categoryCommoditiesResult: CategoryCommoditiesResult?) {

    }

    override fun onGetSupportFromMeAndSupportingSuccess(
        bean: List<CategoryCommoditiesResult.ListBean>?,
        list: List<StartTimeScopePromotionBean>?
    ) {

    }

    override fun onGetCommoditiesSuccess(bean: CategoryCommoditiesResult?) {
        // A page with fewer than 30 rows counts as the last one. For example, 12 rows ends
        // load-more with no more data, while 30 rows allows another page. A null bean takes the
        // else branch.
        if (bean != null && bean.list.size < 30){
            finishLoadMoreWithNoMoreData()
        }else {
            finishLoadMore()
        }
        // Page 1 replaces the rows and later pages append to them.
        if (pageIndex > 1){
            commodityAdapter.addDataList(bean?.list)
        }else{
            commodityAdapter.setDatas(bean?.list)
        }

        // The empty block depends on all the rows in the adapter, not only on this page.
        if (ListUtils.isEmpty(commodityAdapter.getData())){
            supportEmptyAdapter.setVisible(true)
        }else{
            supportEmptyAdapter.setVisible(false)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex += 1
        // For example, at page 50 the increment gives 51, which is past totalPage. The index steps
        // back to 50, no request is made, and only the loading footer is closed after a 500 delay.
        if(pageIndex <= totalPage){
            getData()
        }else{
            pageIndex -= 1
            view!!.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.finishLoadMore(500)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppEventBus.getInstance().unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
        // Sets the inherited isFirst flag back to true on detach.
        isFirst = true
    }

    /**
     * Both helpers look up the refresh layout in the current view, so they need that view to
     * exist.
     */
    private fun finishLoadMoreWithNoMoreData(){
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.finishLoadMoreWithNoMoreData()
    }

    private fun finishLoadMore(){
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.finishLoadMore()
    }
}
