/*
 * Shows the shopping cart page: a pull-to-refresh list built from a DelegateAdapter over a
 * VirtualLayoutManager, a bottom settle bar, and a recommendation section paged in below the cart
 * items. CartNPresenter loads the data and reports back through the CartContact.View methods.
 * dealResult takes the cart's adapters and appends the recommendation title and list adapters,
 * which onCartForUSuccess then fills. A refresh starts from onResume, from being unhidden, from
 * pull-down, from retry and tip clicks, and from event bus messages. The edit toggle comes from
 * outside through setViewToCart and is shared with the presenter, which switches the settle bar
 * between delete and checkout.
 */
package app.zalletix.zpage.cart_kotlin.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.common.App
import app.zalletix.common.Constants
import app.zalletix.common.RecycleViewScrollToTopHelper
import app.zalletix.common.base.BaseFragment
import app.zalletix.common.event.AppEventBus
import app.zalletix.common.event.EventCenter
import app.zalletix.common.utils.Convert
import app.zalletix.common.utils.DisplayUtils
import app.zalletix.dialog.LimitingDialog
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.CouponNewVo
import app.zalletix.entity.resulte.DiscountCouponResult
import app.zalletix.entity.resulte.NewConfirmShopEntity
import app.zalletix.entity.resulte.NoticeResult
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule
import app.zalletix.view.customeview.CartBottomDialog
import app.zalletix.view.customeview.SettleLayout
import app.zalletix.zpage.address.AddressSearchActivity
import app.zalletix.zpage.cart_kotlin.adapter.CartForUTitleAdapter
import app.zalletix.zpage.cartnew.adapter.CartForYouAdapter
import app.zalletix.zpage.cart_kotlin.adapter.EmptyAdapter
import app.zalletix.zpage.cart_kotlin.contact.CartContact
import app.zalletix.zpage.cart_kotlin.presenter.CartNPresenter
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.decoration.DecorationAnimHeader
import app.zalletix.zpage.decoration.DecorationFooter
import app.zalletix.zpage.settlement.SettlementActivity
import app.zalletix.zpage.shopcart.StatusHelper
import app.draleria.bussinessutils.utils.StringUtils

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.belrotia.point.BPSDK
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CartFragment : BaseFragment(), CartContact.View,OnRefreshListener,OnLoadMoreListener {

    /**
     * Lazy, so the dialog is built with the context available at its first use in onLimitingError,
     * not at construction.
     */
    private val limitingDialog: LimitingDialog by lazy { LimitingDialog(context) }

    private var rootView: View? = null
    private var tvCartLocation: TextView? = null
    private var llDeleteAll: LinearLayout? = null
    private var mTvCartEdit: CheckedTextView? = null
    private var llNetError: LinearLayout? = null
    private var rlContent: RelativeLayout? = null
    private var tvRefresh: TextView? = null
    private var llCartTitle: LinearLayout? = null
    private var tvNotice: TextView? = null

    private var settleContainer: SettleLayout? = null
    private var flCartTip: FrameLayout? = null

    private var recyclerview: RecyclerView? = null
    private lateinit var delegateAdapter: DelegateAdapter
    private var smartRefreshLayout: SmartRefreshLayout? = null


    /**
     * Kotlin lazy caches its first result, so if the activity is null on first access the
     * presenter stays null for the fragment's lifetime and every mCartPresenter?. call becomes a
     * no-op.
     */
    internal val mCartPresenter by lazy { activity?.let { CartNPresenter(this, it) } }
    private val cartForUTitleAdapter by lazy { CartForUTitleAdapter() }
    private val cartForYouAdapter by lazy {CartForYouAdapter()}
    private val emptyAdapter by lazy {EmptyAdapter()}
    private var mIvTop: ImageView? = null
    /**
     * Running sum of vertical scroll deltas since the last refresh or go-to-top click, used to
     * decide when the go-top button and the add-to-cart tip appear.
     */
    private var mRvScrollY = 0
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * The adapter list passed to the previous dealResult call, compared by size to decide between
     * notifying and reattaching the adapter.
     */
    private var adapterList: List<DelegateAdapter.Adapter<*>>? = null
    /**
     * Set by event bus code 9 and consumed (reset to false) the first time the tip is shown near
     * the top of the list.
     */
    private var isAddCart = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppEventBus.getInstance().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept across view recreation, so findView and listener setup in
        // onViewCreated run again on the same cached views.
        if (rootView == null){
             rootView = super.onCreateView(inflater, container, R.layout.fragment_cart_new, false, true)
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        val parent = rootView?.parent
        if (parent != null) (parent as ViewGroup).removeView(rootView)
        return rootView
    }

    /**
     * Order matters: views must be found before the RecyclerView gets its layout manager in
     * initCartData, and listeners attach afterwards.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCartView()
        initCartData()
        initListener()
    }


    override fun onNetBreakUp() {
        super.onNetBreakUp()
        rlContent?.visibility = View.GONE
        llNetError?.visibility = View.VISIBLE
        // The retry click both hides the error layout and reloads, because onRefresh resets both
        // visibilities.
        tvRefresh?.setOnClickListener {
            onRefresh()
        }

    }

    override fun onNetReConnected() {
        super.onNetReConnected()
        rlContent?.visibility = View.VISIBLE
        llNetError?.visibility = View.GONE
    }

    private fun findView() {
        llCartTitle = rootView?.findViewById(R.id.ll_cart_title)
        tvNotice = rootView?.findViewById(R.id.tv_notice)
        llDeleteAll = rootView?.findViewById(R.id.ll_delete_all)
        tvCartLocation = rootView?.findViewById(R.id.tv_cart_location)
        llNetError = rootView?.findViewById(R.id.llNetError)
        settleContainer = rootView?.findViewById(R.id.settle_container)
        recyclerview = rootView?.findViewById(R.id.recyclerview)
        smartRefreshLayout = rootView?.findViewById(app.eldatix.hongtong.R.id.smartRefreshLayout)
        rlContent = rootView?.findViewById(R.id.rlContent)
        tvRefresh = rootView?.findViewById(R.id.tvRefresh)
        flCartTip = rootView?.findViewById(R.id.fl_carttip)
        mIvTop = rootView?.findViewById(R.id.iv_go_top)
    }
    /**
     * Only the first call is kept; later calls return at once. The presenter gets this view in
     * initCartView, so it must be called before onViewCreated for the presenter to hold it.
     */
    fun setViewToCart(tvCartEdit: CheckedTextView , titleContainer: RelativeLayout) {
        if (null != mTvCartEdit) {
            return
        }
        mTvCartEdit = tvCartEdit
        mTvCartEdit?.setOnClickListener {
            //1。清空和显示按钮
            dealEditClickStatus(true)
            //2。上传数据
            BPSDK.getInstance().track(mContext, "cart_edit_click")
        }
    }

    private fun initCartView() {

        findView()

        // When the saved notice string is empty the notice view keeps whatever visibility the
        // layout gives it; only a parsed notice decides VISIBLE or GONE.
        if (!StringUtils.isEmpty(Constants.getNotice())) {
            val noticeResult = Convert.fromJson(Constants.getNotice(), NoticeResult::class.java)
            if (null != noticeResult && !StringUtils.isEmpty(noticeResult.shoppingCartPagePoint)) {
                tvNotice?.visibility = View.VISIBLE
                tvNotice?.text = noticeResult.shoppingCartPagePoint
            } else {
                tvNotice?.visibility = View.GONE
            }
        }
        //初始化购物车header

        val animHeader = DecorationAnimHeader(context)
        animHeader.setBg(resources.getColor(R.color.background_color))
        smartRefreshLayout?.run {

            setRefreshHeader(animHeader)
            setRefreshFooter(DecorationFooter(context!!))
            // Load-more is disabled here, so onLoadMore runs only if something enables it later.
            setEnableAutoLoadMore(false)
            setEnableLoadMore(false)
            setOnLoadMoreListener(this@CartFragment)
            setOnRefreshListener(this@CartFragment)
        }

        // Registering the presenter as a lifecycle observer lets it follow this fragment's
        // lifecycle events.
        mCartPresenter?.let { lifecycle.addObserver(it) }
        settleContainer?.setPresenter(mCartPresenter)
        mCartPresenter?.setEditView(mTvCartEdit)
        mCartPresenter?.setSettleBottomView(settleContainer)

       calculateRefreshLayoutMarginTop()


    }

    /**
     * 计算购物车列表顶部距离
     */
    private fun calculateRefreshLayoutMarginTop(){
        llCartTitle?.run {
            viewTreeObserver.addOnGlobalLayoutListener {
                // The list is placed so it overlaps the title bar by the two dimensions; for
                // example, with a title height of 200 px and distances of 15 and 30 px the top
                // margin becomes 155 px.
                val result = height - Decoration.getDistance(R.dimen.dp_5) - Decoration.getDistance(R.dimen.dp_10)
                val layoutParams = smartRefreshLayout?.layoutParams as RelativeLayout.LayoutParams
                // Setting layoutParams triggers another layout pass and so this listener again;
                // updating only when the value differs stops that from repeating forever.
                if (layoutParams.topMargin!= result){
                    layoutParams.topMargin  = result
                    smartRefreshLayout?.layoutParams = layoutParams
                }
            }
        }

    }

    private fun initCartData(){

        // Runs only with a context; without one delegateAdapter stays uninitialised and dealResult
        // would throw, which its catch block swallows.
        context?.run {
            val virtualLayoutManager = VirtualLayoutManager(this)
            recyclerview?.layoutManager = virtualLayoutManager
            delegateAdapter = DelegateAdapter(virtualLayoutManager)
            recyclerview?.adapter = delegateAdapter
        }


    }
    private fun getCartForUData() {
        // Requests one page of recommendations for the current store using the shared pageIndex
        // and pageSize.
        mCartPresenter?.getCartForU(Constants.getStoreId(),pageIndex,pageSize)
    }
    private var pageSize = 30
    private var pageIndex = 1
    private var totalPage = 1
    private fun initListener() {
        //购物车顶部定位
        tvCartLocation?.setOnClickListener {
            val intent = Intent(mContext, AddressSearchActivity::class.java)
            // The extra tells the address screen which caller opened it.
            intent.putExtra("mark", 1)
            startActivity(intent)
            BPSDK.getInstance().track(mContext, "cart_address_click")
        }
        //点击提示
        flCartTip?.setOnClickListener {
            onRefresh()
        }
        stickTopListener()

        initRecyclerViewScrollListener()

        initSettleListener()

    }

    /**
     * 购物车底部点击选项点击监听
     */
    private fun initSettleListener(){
        settleContainer?.setOnAllCheckClickListener(object : SettleLayout.OnAllCheckClickListener {
            override fun onAllCheckClick(isChecked: Boolean) {
                mCartPresenter?.selectAll(isChecked)
            }

            override fun onSettleClick(btnStyle: Int) {
                // btnStyle 1 means the bar is in delete mode; any other value takes the checkout
                // path.
                if (btnStyle == 1) {//删除
                    mCartPresenter?.deleteAll()
                } else {//结算
                    // The dialog opens only when the presenter returns a non-null list of shop
                    // data, passed under the "shop_data_list" argument key along with the
                    // presenter itself.
                    mCartPresenter?.getShoppingCartBeanData()?.let {
                        val cartBottomDialog = CartBottomDialog()
                        val bundle = Bundle()
                        bundle.putParcelableArrayList("shop_data_list", it)
                        cartBottomDialog.arguments = bundle
                        cartBottomDialog.bindPresenter(mCartPresenter)
                        activity?.supportFragmentManager?.let { fm  -> cartBottomDialog.show(fm, null) }
                    }

                }
            }
        })
    }

    //到顶部
    private fun stickTopListener() {
        mIvTop?.setOnClickListener(View.OnClickListener {
            //返回顶部
            mRvScrollY = 0
            mIvTop?.visibility = View.GONE
            recyclerview?.scrollToPosition(0)
            if (isAddCart) {//显示购物车提示
                flCartTip?.visibility = View.VISIBLE
                // The tip hides itself after 3000 ms; the flag is cleared so it shows only once
                // per add-to-cart event.
                Handler().postDelayed({ flCartTip?.visibility = View.GONE }, 3000)
                isAddCart = false
            }
        })
    }

    /**
     * 初始化滑动监听
     */
    private fun initRecyclerViewScrollListener(){
        // The helper is given to both callbacks, so the idle timer it starts can be cancelled when
        // scrolling resumes.
        val helper = RecycleViewScrollToTopHelper(null, null, false)
        // Removes any listener from an earlier call before adding the new one, so repeated setup
        // does not stack listeners that would each add dy to mRvScrollY.
        scrollListener?.let { recyclerview?.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //空闲状态
                    mIvTop?.let {
                        helper.dealGoTopViewGone(it)
                    }

                } else {
                    helper.cancelTimer()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val screenH = DisplayUtils.getScreenH(activity)

                mRvScrollY += dy
                //动态显示隐藏回到顶部图标
                mIvTop?.visibility = if (mRvScrollY > 2 * screenH) View.VISIBLE else View.GONE
                // The tip shows only when the list is within 30 px of the top and an add-to-cart
                // event is pending.
                if (mRvScrollY <= 30 && isAddCart) {//显示购物车提示
                    flCartTip?.visibility = View.VISIBLE
                    Handler().postDelayed({ flCartTip?.visibility = View.GONE }, 3000)
                    isAddCart = false
                }
            }
        }
        scrollListener?.let { recyclerview?.addOnScrollListener(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(center: EventCenter<*>) {
        // Codes other than 1, 9 and 15 are ignored.
        when (center.eventCode) {
            1 ->
                onRefresh()
            9 ->
                //加购物车
                isAddCart = true
            15 -> {
                //前端删除选中
                val list = center.data as List<String>
                mCartPresenter?.deleteShopCartItems(list)
            }

            else -> {
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            BPSDK.getInstance().endTrack("cart_view")
            if (null != mTvCartEdit) {
                // Forcing checked to true first means the toggle in dealEditClickStatus always
                // leaves edit mode with the label reset, whatever the prior state.
                mTvCartEdit?.isChecked = true
                dealEditClickStatus(false)
            }
        } else {
            // Becoming visible again restarts page tracking and reloads the address and cart, the
            // same work onResume does.
            BPSDK.getInstance().startTrack("cart_view")
            updateAddress()
            onRefresh()
        }
    }


    fun updateAddress() {
        // An empty application address clears the location label.
        tvCartLocation?.text = if (StringUtils.isEmpty(App.getContext().address)) "" else App.getContext().address
    }


    /**
     * 清空选中状态和设置按钮显示
     *
     * @param isClick 是否点击编辑按钮
     */
    private fun dealEditClickStatus(isClick: Boolean) {
        try {
            mTvCartEdit?.let {
                // The new state is the inverse of the current one, so each call flips between edit
                // and normal mode; with no edit view, isEdit stays false.
                it.isChecked = !it.isChecked
            }

            val isEdit = mTvCartEdit?.isChecked ?: false
            mTvCartEdit?.text = if (isEdit) "完成" else "编辑"
            // isClick tells the presenter whether the change came from the user pressing the
            // button (true) or from the fragment being hidden (false).
            mCartPresenter?.showDelete(isEdit, isClick)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onResume() {
        super.onResume()
        // Tracking starts only when the fragment is shown, matching onPause, so start and end
        // calls stay paired with onHiddenChanged.
        if (!isHidden) {
            BPSDK.getInstance().startTrack("cart_view")
        }
        updateAddress()
        onRefresh()
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden) {
            BPSDK.getInstance().endTrack("cart_view")
        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!userVisibleHint) {
            StatusHelper.getInstance().clear()
        }
    }

    override fun onRefresh() {
        mCartPresenter?.getStoreCouponList()
        // Reloads the cart with an empty list and false; the presenter answers through dealResult,
        // hintLoadingDialog or onError.
        mCartPresenter?.getCartData(ArrayList(), false)
        getCartForUData()
        mRvScrollY = 0
        rlContent?.visibility = View.VISIBLE
        llNetError?.visibility = View.GONE
        flCartTip?.visibility = View.GONE
        mIvTop?.visibility = View.GONE


    }


    override fun showStoreCouponList(s: List<CouponNewVo>) {

    }

    override fun getCardVoucher(discountCouponBean: DiscountCouponResult?) {

    }

    override fun onCartForUSuccess(data: CategoryCommoditiesResult?) {
        if (data != null){
           // A non-empty page shorter than pageSize items ends paging. An empty or null result just
           // finishes the current load.
           if (data.list.isNotEmpty()&&data.list.size<pageSize){
               totalPage = data.pageSize
               finishLoadMoreWithNoMoreData()
           }else{
               finishLoadMore()
           }
        }else{
            finishLoadMore()
        }

        // Page 1 replaces the list and later pages append, so pageIndex must be advanced before
        // the request is sent.
        if (pageIndex>1){
            cartForYouAdapter.addData(data?.list)
        }else{
            cartForYouAdapter.setData(data?.list)
        }
        data?.let {
            if (it.list.isNotEmpty()){
                cartForUTitleAdapter.setData(true)
            }else{
                cartForUTitleAdapter.setData(false)
            }

        }


    }

    override fun onDeleteSuccess() {
        mTvCartEdit?.isChecked = false
        mTvCartEdit?.text = "编辑"
        settleContainer?.clearState()
    }


    override fun showLoadingDialog() {
        if (isHidden) return
        showLoading()
    }

    override fun hintLoadingDialog() {
        finishRefresh()
        hintLoading()
    }

    override fun dealResult(adapters: ArrayList<DelegateAdapter.Adapter<*>>) {
        try {
            finishRefresh()
            // An empty cart still gets a placeholder adapter, so the recommendation section always
            // follows at least one cart row.
            if (adapters.isEmpty()){
                adapters.add(emptyAdapter)
            }

            adapters.add(cartForUTitleAdapter)
            adapters.add(cartForYouAdapter)

            delegateAdapter.setAdapters(adapters)
            // With the same adapter count a plain notify is enough; a different count reassigns
            // the adapter to the RecyclerView to force a full rebind. For example, going from 4
            // adapters (two shops plus the two recommendation adapters) to 3 (placeholder plus the
            // two) takes the reassign path.
            adapterList?.let {
              if (it.size == adapters.size){
                  delegateAdapter.notifyDataSetChanged()
              }else{
                  recyclerview?.adapter = delegateAdapter
              }
            }?: let{
                delegateAdapter.notifyDataSetChanged()
            }
            // Stores the list just used, including the appended adapters, for the next size
            // comparison.
            adapterList = adapters
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }




    override fun orderCheck(confirmBean: NewConfirmShopEntity?, tipMsg: String?, isC2m: Boolean, selectModule: ConfirmSubmitModule?) {
        if (confirmBean!=null){
            val deliveryInfo = confirmBean.deliveryInfo
            // Scans delivery options in order and takes the first enabled one of type 2 or 3; if
            // none matches, deliveryType keeps its previous value.
            for (delivery in deliveryInfo.supportDeliveryList) {
                if (delivery.isEnable && delivery.type == 2){
                    selectModule?.deliveryType = 2
                    break
                }else  if (delivery.isEnable && delivery.type == 3){
                    selectModule?.deliveryType = 3
                    break
                }
            }

        }

        // Settlement opens whenever selectModule is non-null, even when confirmBean was null and
        // no delivery type was chosen.
        selectModule?.run {
            with(SettlementActivity) { requireContext().startSettlementPager(
                this@run,
                isC2m
            ) }
        }
    }

    override fun onError(msg: String?) {
        finishRefresh()
        hintLoading()
        // Any error hides the whole cart content behind the error layout; the retry button reloads
        // through onRefresh.
        rlContent?.visibility = View.GONE
        llNetError?.visibility = View.VISIBLE
        tvRefresh?.setOnClickListener { onRefresh() }
    }

    override fun onLimitingError() {
        // The dialog is shown only when not already open, so repeated limiting errors do not stack
        // dialogs.
        if (!limitingDialog.isShowing) {
            limitingDialog.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        finishRefresh()
        // Unregisters from the bus that onCreate registered with, so the two calls stay paired
        // over the fragment's lifetime.
        AppEventBus.getInstance().unregister(this)
    }

    private fun finishRefresh(){
        // finishRefresh is called only while a refresh is running, so the many callers here can
        // invoke it without checking the state.
        if (smartRefreshLayout != null
            && smartRefreshLayout?.state == RefreshState.Refreshing) {
            smartRefreshLayout?.finishRefresh()
        }
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
    }
    //没有数据
    private fun finishLoadMoreWithNoMoreData(): Unit? {
        return view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.finishLoadMoreWithNoMoreData()
    }
    //结束加载
    private fun finishLoadMore(): Unit? {
        return view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.finishLoadMore()
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {

        // The index is advanced first and rolled back when it passes totalPage; for example, with
        // totalPage 1 a load-more makes pageIndex 2, which exceeds 1, so it returns to 1 and
        // loading ends after 500 ms.
        pageIndex++
        if (pageIndex<=totalPage){
            getCartForUData()
        }else{
            pageIndex--
            view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.finishLoadMore(500)
        }

    }

    companion object {

        fun newInstance(): CartFragment {
            return CartFragment()
        }
    }


}
