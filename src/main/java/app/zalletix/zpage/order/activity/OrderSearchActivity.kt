/*
 * Runs the order search screen: a keyword typed in the title bar goes to OrderSearchPresenter,
 * which calls back searchResult with each page of orders for OrderListAdapter, and load-more asks
 * the presenter for the next page. Each submitted keyword becomes a tappable chip at the front of
 * a history row and is saved as one comma-joined string through SpManager, then reloaded on the
 * next launch. searchHistoryList and the chip views in flowLayout are kept side by side and
 * trimmed separately. Soft keyboard show and hide events switch between the history panel and the
 * result list.
 */
package app.zalletix.zpage.order.activity

import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.zalletix.R
import app.zalletix.center.RefreshHelper
import app.zalletix.common.SpManager
import app.zalletix.common.base.BaseNetDataBindingActivity
import app.zalletix.common.dsl.TextWatcherDslImpl.Companion.addTextChangeListenerDsl
import app.zalletix.common.ext.findColor
import app.zalletix.common.ext.findDrawable
import app.zalletix.common.ext.notInputLine
import app.zalletix.common.ext.showSimpleTipDialog
import app.zalletix.common.utils.DisplayUtils
import app.zalletix.common.utils.SoftKeyboardUtil
import app.zalletix.databinding.ActivityOrderSearchBinding
import app.zalletix.entity.resulte.OrderBeanRequest
import app.zalletix.zpage.commission.util.SoftKeyBoardListener
import app.zalletix.zpage.order.adapter.OrderListAdapter
import app.zalletix.zpage.order.contact.OrderSearchContact
import app.zalletix.zpage.order.presenter.OrderSearchPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

class OrderSearchActivity : BaseNetDataBindingActivity<ActivityOrderSearchBinding>(
    R.layout.activity_order_search,
    R.layout.title_order_search
),OnLoadMoreListener, OrderSearchContact {

    /**
     * Holds history keys newest first, and is rebuilt from the stored string by initSearchHistory.
     */
    var searchHistoryList = mutableListOf<String>()

    private lateinit var presenter: OrderSearchPresenter

    private lateinit var edSearch: EditText

    private lateinit var tvSearch: TextView

    private lateinit var orderListAdapter: OrderListAdapter

    private lateinit var top_bar: ConstraintLayout

    /**
     * Built once and reused by every transition call, so each show or hide of the search button
     * fades in over 300 ms.
     */
    private val defaultTransition by lazy {
        AutoTransition().apply {
            duration = 300
        }
    }

    override fun initView() {
        super.initView()

        edSearch = findViewById(R.id.edSearch)
        tvSearch = findViewById(R.id.tvSearch)
        top_bar = findViewById(R.id.top_bar)

        // The listeners only reach presenter and orderListAdapter when they fire, so both can be
        // assigned after this call.
        initListener()

        initSearchHistory()

        orderListAdapter = OrderListAdapter(emptyList(), this@OrderSearchActivity)
        with(binding.recyclerView) {
            adapter = orderListAdapter
        }

        presenter = OrderSearchPresenter(this)

    }

    private fun initListener() {
        // Pull-to-refresh is off; further pages come only through onLoadMore.
        with(binding.smartRefresh){
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setOnLoadMoreListener(this@OrderSearchActivity)
        }
        edSearch.notInputLine(Int.MAX_VALUE)

        edSearch.addTextChangeListenerDsl {
            onTextChanged { s, start, before, count ->
                if(edSearch.text.toString().isEmpty()){
                    transition(top_bar)
                    tvSearch.visibility = View.GONE
                }else{
                    if(tvSearch.isVisible) return@onTextChanged

                    transition(top_bar)
                    tvSearch.isVisible = true
                }
            }
        }

        edSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The keyboard's search key is consumed even when the button is hidden, so
                // searching on empty text does nothing.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    if(tvSearch.isVisible){
                        tvSearch.performClick()
                    }

                    return true
                }
                return false
            }
        })

        tvSearch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Trimming removes surrounding spaces before the keyword goes to the presenter.
                val keyWord = edSearch.text?.trim().toString()
                presenter.search(keyWord,this@OrderSearchActivity)
                // The chip is made from the presenter's searchKey, and insertFirst makes it go to
                // the front and be saved.
                addSearchHistory(presenter.searchKey,insertFirst = true)
                SoftKeyboardUtil.hideKeyboard(this@OrderSearchActivity)
            }
        })

        binding.clearHistory.setOnClickListener {
            showSimpleTipDialog(
                "确定删除所有记录吗？",
                R.color.tv_color_222_two,
                confirmCallback = {
                    searchHistoryList.clear()
                    binding.flowLayout.removeAllViews()
                    SpManager.getInstance().removeOrderSearchHistory()
                },
                outSideTouchCancel = false, keyCancel = false
            )
        }

        // Keyboard visibility decides which panel shows: history while typing, results once the
        // keyboard closes.
        SoftKeyBoardListener.setListener(this,object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                showHistory(true)
            }

            override fun keyBoardHide(height: Int) {
                currentFocus?.clearFocus()
                // An empty view count of 1 means the last first-page search found nothing, so the
                // empty result page stays visible instead of history.
                if(orderListAdapter.emptyViewCount == 1 ){
                    //显示空结果页
                    showHistory(false)
                }else if(orderListAdapter.data.isEmpty()){
                    //数据为空时候
                    showHistory(true)
                }else{
                    //有数据时显示列表
                    showHistory(false)
                }
            }
        })


    }

    /**
     * Starts a delayed transition on rootView, so the next layout change inside it is animated
     * rather than applied at once.
     */
    fun transition(rootView:ViewGroup){
        TransitionManager.beginDelayedTransition(rootView,defaultTransition)
    }


    //添加到搜索历史
    private fun addSearchHistory(searchKey: String,insertFirst : Boolean = false){
        //添加到首部时不重复添加
        if(searchHistoryList.contains(searchKey) && insertFirst) return

        // Builds one history chip; tapping it puts its key back in the field and searches it
        // without adding a new history entry.
        val tvTag = TextView(this).apply {
            background = findDrawable(R.drawable.bg_white_20p)
            minWidth = DisplayUtils.dip2px(78f)
            minHeight = DisplayUtils.dip2px(34f)
            setTextColor(findColor(R.color.color_666666))
            setPadding(DisplayUtils.dip2px(15f), DisplayUtils.dip2px(8f),DisplayUtils.dip2px(15f), DisplayUtils.dip2px(8f))
            gravity = Gravity.CENTER
            textSize = 12f
            text = searchKey
            setOnClickListener {
                val keyWord = text.toString()
                edSearch.setText(keyWord)
                presenter.search(keyWord,this@OrderSearchActivity)
            }
        }

        // Chips loaded from storage are appended in stored order, while new searches go to index 0
        // so the newest is shown first.
        if(binding.flowLayout.childCount == 0 || !insertFirst ){
            binding.flowLayout.addView(tvTag)
        }else{
            binding.flowLayout.addView(tvTag,0)
        }

        //保存历史
        if(insertFirst) saveHistory()

    }

    //加载搜索历史
    private fun initSearchHistory(){
        // A null value means nothing was saved yet, and the list then stays empty.
        val history = SpManager.getInstance().orderSearchHistory
        if(history != null){
            // Splits on the same comma saveHistory uses to join keys.
            searchHistoryList = history.split(",").toMutableList()
            if(searchHistoryList.isNotEmpty()){
               for(t in searchHistoryList){
                   addSearchHistory(t)
               }
            }
        }
    }

    private fun saveHistory(){
       //数据超过5 去掉最后一个
        if(searchHistoryList.size == 6){
            searchHistoryList.removeAt(searchHistoryList.size - 1)
        }

        // The new chip is already in the row, so a sixth child here drops the oldest and the row
        // keeps five chips.
        if(binding.flowLayout.childCount == 6){
            binding.flowLayout.removeViewAt(binding.flowLayout.childCount - 1)
        }

        //插入到首部
        searchHistoryList.add(0,presenter.searchKey)
        // The whole list is rewritten on each save, so the stored order always matches
        // searchHistoryList.
        SpManager.getInstance().keepOrderSearchHistory(searchHistoryList.joinToString(","))
    }

    /**
     * The presenter fetches the next page and answers through searchResult.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadMore(this)
    }

    //是否显示历史列表
    private fun showHistory(show : Boolean){
        if(show){
            // The clearHistory visibility serves as the panel state, so repeated calls with the
            // same value change nothing.
            if(binding.clearHistory.visibility == View.VISIBLE) return
            binding.clearHistory.visibility = View.VISIBLE
            binding.searchTitle.visibility = View.VISIBLE
            binding.flowLayout.visibility = View.VISIBLE
            binding.smartRefresh.visibility = View.GONE
        }else{
            if(binding.clearHistory.visibility == View.GONE) return
            binding.clearHistory.visibility = View.GONE
            binding.searchTitle.visibility = View.GONE
            binding.flowLayout.visibility = View.GONE
            binding.smartRefresh.visibility = View.VISIBLE
        }

    }

    /**
     * presenter.index is the page just loaded, and 1 means a new search replaced the old results.
     */
    override fun searchResult(orderBeanRequests: OrderBeanRequest) {

        showHistory(false)
        // No rows shown and none received means either a search with no matches or a later page
        // past the end.
        if(orderListAdapter.data.isNullOrEmpty() && orderBeanRequests.list.isNullOrEmpty()){
            // On the first page the empty layout is attached and the list cleared, which leaves
            // the adapter's empty view count at 1 for the keyboard hide check.
            if(presenter.index == 1){
                orderListAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_order_search,null))
                orderListAdapter.setNewData(emptyList())
            }else{
                RefreshHelper.finishLoadMoreWithNoMore(binding.smartRefresh)
            }
        }else{
            // A fresh first page clears any no-more state left from the previous keyword, so
            // loading more works again.
            if(presenter.index  == 1){
                binding.smartRefresh.setNoMoreData(false)
                orderListAdapter.setNewData(orderBeanRequests.list)
            }else{

                // A page with fewer than 10 rows is taken as the last; for example, page 3
                // returning 7 orders ends loading, while exactly 10 leaves load-more on.
                if(orderBeanRequests.list.size < 10){
                    RefreshHelper.finishLoadMoreWithNoMore(binding.smartRefresh)
                }else{
                    binding.smartRefresh.finishLoadMore()
                }

                orderListAdapter.addData(orderBeanRequests.list)
            }
        }

    }
}
