/*
 * Lists claimable coupons page by page in a pull-to-refresh list. Refresh resets to page 1 and
 * load-more advances the page; both go through loadCartData. The response replaces the adapter
 * data for page 1 and appends to it otherwise. pageIndex, total and the refresh layout's state are
 * shared across these steps, and any failure closes the indicators and steps pageIndex back, so
 * the same page is requested again.
 */
package app.zalletix.zpage.coupon

import app.zalletix.R
import app.zalletix.center.RefreshHelper
import app.zalletix.common.Constants
import app.zalletix.common.LoginManager
import app.zalletix.common.MatchedStoreInfoHelper
import app.zalletix.common.base.BaseNetDataBindingActivity
import app.zalletix.common.observable.SuccessObserver
import app.zalletix.databinding.ActivitySmartRefreshRecyclerviewBinding
import app.zalletix.entity.BaseResultEntity
import app.zalletix.entity.resulte.CouponNewResult
import app.zalletix.entity.resulte.LoginResult
import app.zalletix.remote.NetFactory
import app.zalletix.zpage.decoration.DecorationAnimHeader
import app.zalletix.zpage.store.NormalClassifyFooter

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 领券中心
 */
class CouponReceiveCenterActivity : BaseNetDataBindingActivity<ActivitySmartRefreshRecyclerviewBinding>(R.layout.activity_smart_refresh_recyclerview), OnLoadMoreListener, OnRefreshLoadMoreListener {


    /**
     * Read once in initRecyclerView; while it is null, loadCartData sends no request.
     */
    private var userInfo: LoginResult.CustomerInfoBean? = null
    /**
     * 1-based; every failure path moves it back, but never below 1.
     */
    private var pageIndex = 1
    private var pageSize = 10
    /**
     * Highest page load-more may request; it is set to one past the last non-empty page, so the
     * first empty page ends paging.
     */
    private var total = 0
    private lateinit var adapter: CouponNewAdapter


    override fun initView() = super.initView().let {
        setTitleContent("领券中心")
        initRecyclerView()
    }

    private fun initRecyclerView() {
        adapter = CouponNewAdapter(0, 1002)
        userInfo = LoginManager.getInstance().userInfo
        binding.smartRefresh.run {
            setOnRefreshLoadMoreListener(this@CouponReceiveCenterActivity)
            setRefreshHeader(DecorationAnimHeader(this@CouponReceiveCenterActivity))
            setRefreshFooter(NormalClassifyFooter(this@CouponReceiveCenterActivity))
        }
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        super.initData()
        loadCartData()
    }

    private fun loadCartData() {
        if (userInfo == null) return
        // customerId is sent as 0 when the user has none.
        val map = mutableMapOf<String, Any>(
                "pageIndex" to pageIndex,
                "pageSize" to pageSize,
                "customerId" to (userInfo?.customerId ?: 0),
                "storeId" to Constants.getStoreId())

        val channelId = "0"
        // channelId precedence: the matched store's channelId, else the user's, else "0".
        val matchedStoreInfo = MatchedStoreInfoHelper.INSTANCE.saveMatcherStoreInfo // 匹配的门店
        if (matchedStoreInfo != null && matchedStoreInfo.channelId != null) {
            map["channelId"] = matchedStoreInfo.channelId
        } else {
            map["channelId"] = userInfo?.channelId ?: channelId
        }
        NetFactory.SERVICE_API_2.getCartCoupon(map)
                .subscribe(object : SuccessObserver<BaseResultEntity<CouponNewResult>>() {
                    override fun onSuccess(model: BaseResultEntity<CouponNewResult>?) {
                        model?.run {
                            // Only code "0" counts as success; any other code is handled like a
                            // failed request.
                            if (code == "0") {
                                bindCartCouponData(data)
                            } else {
                                rollBack()
                            }
                        }
                    }

                    // A request that fails, e.g. with no network, is finished and rolled back the
                    // same way.
                    override fun onFail(code: String?, msg: String?): Boolean {
                        rollBack()
                        return super.onFail(code, msg)
                    }

                    private fun rollBack() {
                        finishReFresh()
                        finishLoadMore(0)
                        // Undoes the page step: a failed refresh leaves 0, which is clamped back
                        // to 1, and a failed load of page 3 returns to 2.
                        --pageIndex
                        pageIndex = if (pageIndex < 1) 1 else pageIndex
                    }
                })

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example: after page 1 loads with items, total is 2, so pageIndex becomes 2 and is
        // requested. If pageIndex would pass total, it is put back and the footer closes after 100
        // ms.
        if (++pageIndex <= total) loadCartData() else {
            --pageIndex
            finishLoadMore(100)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        loadCartData()
    }


    /**
     * 绑定优惠券信息
     * @param couponResult
     */
    private fun bindCartCouponData(couponResult: CouponNewResult?) {
        finishReFresh()
        // A missing list ends loading and steps back a page, so the next load-more asks for it
        // again.
        if (couponResult?.list == null) {
            finishLoadMore(0)
            if (pageIndex > 1) --pageIndex
        }
        couponResult?.run {
            list?.let {
                if (pageIndex == 1) adapter.setNewData(it) else adapter.addData(it)
                // An empty page marks the end, so both the adapter and the footer switch to
                // no-more-data.
                if (it.isEmpty()) {
                    adapter.noMoreData()
                    RefreshHelper.finishLoadMoreWithNoMore(binding.smartRefresh)
                } else {
                    // Allows exactly one more page beyond the current one.
                    total = pageIndex + 1
                    finishLoadMore(0)
                }
            }
        }
    }

    private fun finishReFresh() {
        // Finishes only in the matching state, so calls made while the other gesture is running do
        // nothing.
        if (binding.smartRefresh.state == RefreshState.Refreshing)
            binding.smartRefresh.finishRefresh()
    }

    private fun finishLoadMore(delayed: Int) {
        if (binding.smartRefresh.state == RefreshState.Loading)
            if (delayed > 0) {
                binding.smartRefresh.finishLoadMore(delayed)
            } else {
                binding.smartRefresh.finishLoadMore()
            }
    }

}
