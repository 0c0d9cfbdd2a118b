/*
 * Shows a paged list of previously bought commodities. initData creates the presenter and
 * registers it as a lifecycle observer. After that, every resume and every pull-to-refresh reloads
 * page 1, and load-more asks for the next page while pageIndex is below totalPage. Results arrive
 * in dealCommonShop, which clears or extends the shared list and hands the whole list to the
 * adapter. onError rolls the page counter back so the same page can be asked for again.
 */
package app.zalletix.zpage.cart_kotlin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.center.ToastCenter
import app.zalletix.common.base.BaseFragment
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.zpage.cart_kotlin.adapter.OftenBuyAdapter
import app.zalletix.zpage.cart_kotlin.contact.CartContact
import app.zalletix.zpage.cart_kotlin.presenter.CartOFenBuyPresenter
import app.zalletix.zpage.decoration.help.NumHelper
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 购物车的"常买"页：买过的商品（getCommonShop），分页加载
 */
class OftenBuyFragment : BaseFragment(), CartContact.OFenBuyView, OnRefreshListener, OnLoadMoreListener {

    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var llEmpty: LinearLayout? = null
    private var tvEmpty: TextView? = null

    /**
     * One adapter instance for the fragment's lifetime; initView adds it to the DelegateAdapter
     * once.
     */
    private val oftenBuyAdapter by lazy { OftenBuyAdapter() }
    /**
     * Holds every page loaded so far; the adapter is handed this whole list after each result, not
     * just the new page.
     */
    private val list = mutableListOf<CategoryCommoditiesResult.ListBean>()
    private var presenter: CartOFenBuyPresenter? = null
    /**
     * Last page requested, 1-based; it is raised before a load-more request and lowered again in
     * onError if that request fails.
     */
    private var pageIndex = 1
    /**
     * Taken from the server's pages count on each result; until the first result arrives it is 1,
     * so load-more reports no more data.
     */
    private var totalPage = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, R.layout.fragment_often_buy, false, false)
    }

    override fun initView() {
        smartRefreshLayout = view?.findViewById(R.id.often_smart_refresh)
        recyclerView = view?.findViewById(R.id.often_recycler)
        llEmpty = view?.findViewById(R.id.ll_often_empty)
        tvEmpty = view?.findViewById(R.id.tv_often_empty)
        smartRefreshLayout?.setOnRefreshListener(this)
        smartRefreshLayout?.setOnLoadMoreListener(this)
        // vlayout's DelegateAdapter is built from this same VirtualLayoutManager, so the manager
        // is created first and shared by both.
        val manager = VirtualLayoutManager(requireContext())
        recyclerView?.layoutManager = manager
        val delegateAdapter = DelegateAdapter(manager)
        delegateAdapter.addAdapter(oftenBuyAdapter)
        recyclerView?.adapter = delegateAdapter
    }

    /**
     * No request is sent here: the first page is asked for in onResume, which runs after initData,
     * so the presenter already exists by then.
     */
    override fun initData() {
        // 第一页在 onResume 里请求：购物车的 ViewPager2 每次选中这一页都会 resume 它
        presenter = CartOFenBuyPresenter(this, requireActivity()).also { lifecycle.addObserver(it) }
    }

    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    override fun onRefresh() {
        pageIndex = 1
        presenter?.getCommonShop(pageIndex, PAGE_SIZE)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
    }

    /**
     * Example: with totalPage 3 and pageIndex 2, page 3 is requested; once pageIndex is 3 the
     * footer switches to no more data and nothing is sent.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (pageIndex < totalPage) {
            pageIndex++
            presenter?.getCommonShop(pageIndex, PAGE_SIZE)
        } else {
            smartRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    override fun dealCommonShop(commoditiesResult: CategoryCommoditiesResult) {
        // Both indicators are stopped because this one callback serves refresh and load-more
        // alike.
        smartRefreshLayout?.finishRefresh()
        smartRefreshLayout?.finishLoadMore()
        totalPage = commoditiesResult.pages
        // 第一页替换，后面的页追加
        if (pageIndex == 1) {
            list.clear()
        }
        commoditiesResult.list?.let {
            list.addAll(it)
            NumHelper.getInstance().bindPurchase(it)
        }
        oftenBuyAdapter.setData(list)
        // The empty hint depends on the combined list, so an empty later page does not show it
        // while earlier pages still have items.
        if (list.isEmpty()) {
            llEmpty?.visibility = View.VISIBLE
            tvEmpty?.text = "还没有常买的商品，快去逛逛吧~"
        } else {
            llEmpty?.visibility = View.GONE
        }
    }

    /**
     * Only stops the load-more footer; the list and page counter are left as they are.
     */
    override fun onCartForUSuccess(categoryCommoditiesResult: CategoryCommoditiesResult) {
        smartRefreshLayout?.finishLoadMore()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hintLoadingDialog() {
        hintLoading()
    }

    override fun onError(msg: String?) {
        smartRefreshLayout?.finishRefresh()
        smartRefreshLayout?.finishLoadMore()
        // Example: if loading page 3 fails, pageIndex goes back to 2 and the next load-more asks
        // for page 3 again; a failed refresh stays at 1.
        if (pageIndex > 1) pageIndex--
        msg?.let { ToastCenter.init().showCenter(it) }
    }

    companion object {
        /**
         * Sent with every request as the page size.
         */
        private const val PAGE_SIZE = 20

        @JvmStatic
        fun newInstance(): OftenBuyFragment {
            return OftenBuyFragment()
        }
    }
}
