/*
 * Shows one paged coupon list inside SmartRefreshLayout, loading data through PastCouponPresenter
 * and getting results back through the PastCouponView callbacks. The arguments pick both the
 * request kind (usage-record history or the coupon list) and the type or status filter. A refresh
 * resets to page 1. Load-more advances pageIndex only while total allows it, and total is set
 * after each non-empty page. A failure or a refused load-more rolls pageIndex back.
 */
package app.zalletix.zpage.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import app.zalletix.R
import app.zalletix.center.RefreshHelper
import app.zalletix.common.App
import app.zalletix.common.base.BaseLazyFragment
import app.zalletix.databinding.FragmentMyCouponBinding
import app.zalletix.entity.resulte.CouponNewResult
import app.zalletix.entity.resulte.MyCouponListRequestBody
import app.zalletix.presenter.coupon.PastCouponModule
import app.zalletix.presenter.coupon.PastCouponPresenter
import app.zalletix.presenter.coupon.PastCouponView
import app.zalletix.zpage.decoration.DecorationAnimHeader
import app.zalletix.zpage.store.NormalClassifyFooter

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class CouponUseTypeFragment : BaseLazyFragment(), PastCouponView, OnLoadMoreListener, OnRefreshLoadMoreListener {

    /**
     * Read lazily from the arguments, so newInstance should have set them; a missing bundle falls
     * back to 0 and false.
     */
    private val type: Int by lazy { arguments?.getInt("type") ?: 0 }
    // 是否优惠券使用记录
    private val usageRecord by lazy { arguments?.getBoolean("usageRecord") ?: false }
    private var pageIndex = 1
    /**
     * This is not a count of items: it holds the highest page index that load-more may request
     * next.
     */
    private var total = 0
    private lateinit var binding: FragmentMyCouponBinding
    private lateinit var adapter: CouponNewAdapter
    private lateinit var presenter: PastCouponPresenter

    companion object {
        fun newInstance(type: Int, usageRecord: Boolean): CouponUseTypeFragment {
            val fragment = CouponUseTypeFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", type)
                putBoolean("usageRecord", usageRecord)
            }
            return fragment
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_coupon, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            smartRefresh.apply {
                setOnRefreshLoadMoreListener(this@CouponUseTypeFragment)
                setRefreshHeader(DecorationAnimHeader(requireActivity()))
                setRefreshFooter(NormalClassifyFooter(requireActivity()))
            }
            adapter = CouponNewAdapter()
            recyclerView.adapter = adapter
            presenter = PastCouponPresenter(this@CouponUseTypeFragment,  requireActivity())
        }

    }

    override fun initPrepare(mRootView: View?) {
    }

    override fun initData() {
        // autoRefresh fires onRefresh, which starts the page-1 load.
        binding.smartRefresh.autoRefresh()
    }

    override fun onInvisible() {

    }

    override fun getCoupon(couponResult: CouponNewResult?) {
        finishReFresh()
        couponResult ?. let {
            it.list ?. let {
                if (pageIndex == 1) {
                    adapter.setNewData(it)
                } else {
                    adapter.addData(it)
                }
                // An empty page ends paging. A non-empty page N sets total to N+1. E.g. after page
                // 1 has items total is 2, so the next load-more asks for page 2; if page 2 comes
                // back empty, the footer shows no more data.
                if (it.isEmpty()) {
                    adapter.noMoreData()
                    RefreshHelper.finishLoadMoreWithNoMore(binding.smartRefresh)
                } else {
                    total = pageIndex + 1
                    finishLoadMore(0)
                }
            }
        }
    }

    override fun onFail(e: Throwable?) {
        // Undo the increment from onLoadMore so the failed page is asked for again next time; page
        // 1 is never decremented.
        if (pageIndex > 1) pageIndex--
        finishReFresh()
        finishLoadMore(0)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex++
        if (pageIndex <= total) {
            loadData()
        } else {
            pageIndex--
            finishLoadMore(100)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        loadData()
    }

    private fun loadData() {
        if (usageRecord) {
            // Usage-record mode sends type, page and a fixed page size of 10 as strings, plus the
            // app's channel id.
            presenter.getPastCoupon(
                    PastCouponModule(type.toString(), pageIndex.toString(), "10", App.getContext().channelId))
        } else {
            // The status filter is chosen from type: 0 or any unlisted value sends null, 1 sends
            // [0, 1], and 2 sends [0, 2].
            val couponStatus: ArrayList<Int>? = when(type) {
                0 -> null
                1 -> arrayListOf(0, 1)
                2 -> arrayListOf(0, 2)
                else -> null
            }
            presenter.getCouponList(
                    MyCouponListRequestBody(couponStatus, pageIndex = pageIndex)
            )

        }
    }

    private fun finishLoadMore(delayed: Int) {
        RefreshHelper.finishLoadMoreWithDelay(binding.smartRefresh, delayed)
    }

    private fun finishReFresh() {
        RefreshHelper.finishRefresh(binding.smartRefresh)
    }
}
