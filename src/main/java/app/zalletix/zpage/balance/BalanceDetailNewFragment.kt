/*
 * Shows one tab of the balance history as a paged list grouped by month. newInstance stores a
 * title in the arguments, and the lazy type turns that title into 1 or 0; both the adapter and the
 * entry filter use that type. initData calls onRefresh, which requests page 1, and the adapter's
 * load-more listener requests pageIndex + 1. Every response comes back through dealResult, which
 * builds month headers and rows, then replaces or appends them and sets pageIndex to the page that
 * was answered.
 */
package app.zalletix.zpage.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.common.base.BaseFragment
import app.zalletix.entity.resulte.BalanceDetailEntity
import app.zalletix.entity.resulte.BalanceDetailFilterNoData
import app.zalletix.entity.resulte.PageInationEntity
import app.zalletix.zpage.me.adapter.BalanceListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 余额明细的一页：消费记录(type 0) 或 充值记录(type 1)，按月分组，滑到底加载下一页
 */
class BalanceDetailNewFragment : BaseFragment(), BalanceDetailContract.View {

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val PAGE_SIZE = 10

        @JvmStatic
        fun newInstance(title: String): BalanceDetailNewFragment {
            return BalanceDetailNewFragment().apply {
                arguments = Bundle().apply { putString(EXTRA_TITLE, title) }
            }
        }
    }

    // 0 消费，1 充值；明细条目的 type 与之对应
    private val type: Int by lazy { if (arguments?.getString(EXTRA_TITLE) == "充值记录") 1 else 0 }
    private lateinit var presenter: BalanceDetailPresenter
    private lateinit var adapter: BalanceListAdapter<MultiItemEntity>
    /**
     * Last page shown. It changes only in dealResult, so a failed load-more leaves it as it was
     * and the next scroll asks for the same page again.
     */
    private var pageIndex = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, R.layout.fragment_balance_detail_new, false, false)
    }

    override fun initView() {
        super.initView()
        presenter = BalanceDetailPresenter(this)
        adapter = BalanceListAdapter(type)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            presenter.getBalanceDetail(pageIndex + 1, PAGE_SIZE, activity, "", "")
        }, recyclerView)
    }

    override fun initData() {
        super.initData()
        onRefresh()
    }

    override fun onRefresh() {
        pageIndex = 1
        presenter.getBalanceDetail(pageIndex, PAGE_SIZE, activity, "", "")
    }

    override fun dealResult(pageInationEntity: PageInationEntity<BalanceDetailEntity>?) {
        hintLoadingDialog()
        val page = pageInationEntity?.list ?: emptyList<BalanceDetailEntity>()
        // The page number echoed by the response is preferred. Without a response body it falls
        // back to the current pageIndex, so after a refresh a null result is handled as page 1.
        val requested = pageInationEntity?.pageIndex ?: pageIndex
        val rows = ArrayList<MultiItemEntity>()
        for (month in page) {
            // Only entries whose type matches this tab are kept. A month with no such entry adds
            // neither a header nor rows.
            val items = month.list.filter { it.type == type }
            if (items.isEmpty()) continue
            // 同一个月跨页时不重复月份标题
            val last = adapter.data.lastOrNull { it is BalanceDetailEntity } as BalanceDetailEntity?
            if (requested <= 1 || last?.monthTime != month.monthTime) {
                rows.add(month)
            }
            rows.addAll(items)
        }
        // Page 1 replaces the whole list. When nothing matched, a single no-data row with a
        // tab-specific message is shown, so the list is never blank.
        if (requested <= 1) {
            pageIndex = 1
            if (rows.isEmpty()) {
                rows.add(BalanceDetailFilterNoData(if (type == 1) "暂无充值记录" else "暂无消费记录"))
            }
            adapter.setNewData(rows)
        } else {
            pageIndex = requested
            // If the list holds the no-data placeholder and this page brought rows, the
            // placeholder is replaced instead of having rows appended after it.
            if (rows.isNotEmpty() && adapter.data.firstOrNull() is BalanceDetailFilterNoData) {
                adapter.setNewData(rows)
            } else {
                adapter.addData(rows)
            }
        }
        // Example: with pages = 3, requested = 3 ends load-more and requested = 2 allows another
        // load. A null response also ends it.
        if (pageInationEntity == null || requested >= pageInationEntity.pages) {
            adapter.loadMoreEnd()
        } else {
            adapter.loadMoreComplete()
        }
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hintLoadingDialog() {
        hintLoading()
    }

    /**
     * Errors only clear the spinner and the load-more state; the rows and pageIndex stay
     * unchanged.
     */
    override fun onError(msg: String?) {
        hintLoading()
        adapter.loadMoreComplete()
    }
}
