/*
 * Searches for goods that a coupon can be used on and shows them in a two-column staggered list
 * with pull-to-refresh and paging. The search button appears only while the field has text.
 * Tapping it, or the keyboard's search action, stores the trimmed query and calls onRefresh, which
 * builds a GoodsSearchModule request for the presenter. Results return through
 * dealCommoditiesListByCoupon, which switches the delegate adapter between an empty-state view and
 * the commodity list with its no-more footer. Refresh, load-more and error handling share
 * pageIndex and commodityName.
 */
package app.zalletix.zpage.coupon

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.zalletix.R
import app.zalletix.center.RefreshHelper
import app.zalletix.center.ToastCenter
import app.zalletix.common.Constants
import app.zalletix.common.base.BaseNetDataBindingActivity
import app.zalletix.common.dsl.TextWatcherDslImpl.Companion.addTextChangeListenerDsl
import app.zalletix.common.ext.notInputLine
import app.zalletix.common.utils.SoftKeyboardUtil
import app.zalletix.databinding.ActivityCouponUseSearchBinding
import app.zalletix.entity.resulte.AddShopBeanRequest
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.NewStoreClassificationEntity
import app.zalletix.presenter.search.GoodsSearchModule
import app.zalletix.zpage.cart_kotlin.help.CartMakeUpJumpHelper
import app.zalletix.zpage.decoration.CommodityRequest
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.decoration.DecorationAnimHeader
import app.zalletix.zpage.decoration.DecorationFooter
import app.zalletix.zpage.decoration.adapter.DecorationCommodityAdapter
import app.zalletix.zpage.decoration.adapter.DecorationErrorAdapter
import app.zalletix.zpage.decoration.adapter.NoMoreAdapter
import app.zalletix.zpage.decoration.help.NumHelper
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CouponUseSearchActivity : BaseNetDataBindingActivity<ActivityCouponUseSearchBinding>(R.layout.activity_coupon_use_search),
        CouponUseContact.CouponUseView, OnRefreshLoadMoreListener {


    /**
     * Created on first use. Both constructor arguments are this activity, which also receives the
     * presenter's results through the CouponUseView callbacks.
     */
    private val couponUsePresenter by lazy { CouponUsePresenter(this, this) }

    private var couponNo: String? = null

    /**
     * One shared 300 ms transition that animates the search button appearing and disappearing.
     */
    private val defaultTransition: AutoTransition by lazy {
        AutoTransition().apply {
            duration = 300
        }
    }

    override fun initView() {
        super.initView()
        // The cart helper must be built before initRecyclerView, because initRecyclerView reads
        // cartMakeUpJumpHelper.fromCartModule and the lateinit field would throw if it were not
        // yet set.
        initShopCart()
        dealCartModuleUI()
        initRecyclerView()
        initListener()
        couponNo = intent.getStringExtra("couponNo")
        couponUsePresenter.getCategory(couponNo)

        // Open the keyboard on the search field shortly after the screen appears
        lifecycle.coroutineScope.launch {
            delay(300L)
            SoftKeyboardUtil.showSoftInput(this@CouponUseSearchActivity, binding.edSearch)
        }
    }

    private lateinit var shopTitle: ConstraintLayout
    private var shopNumListener: NumHelper.OnShopNumChangeListener? = null

    private fun initShopCart() {
        shopTitle = findViewById(app.eldatix.hongtong.R.id.shopTitle)
        shopTitle.visibility = View.VISIBLE
        val shopNumView = findViewById<TextView>(app.eldatix.hongtong.R.id.shopping_cart_num)
        shopNumView.text = NumHelper.getInstance().finalShopNum
        // The listener is kept in shopNumListener so onDestroy can unregister it. Otherwise the
        // NumHelper singleton would keep a callback that writes into this screen's destroyed view.
        NumHelper.getInstance().registShopNumChangeListener(object : NumHelper.OnShopNumChangeListener {
            override fun onResult(text: String?, color: String?) {
                shopNumView.text = text
            }
        }.also { shopNumListener = it })
        // The intent's title is used when present; otherwise a fixed default title is shown.
        setTitleContent(intent.getStringExtra("title") ?: "券可用商品")
    }

    private fun initRecyclerView() {
        val header = DecorationAnimHeader(this)
        header.setBg(resources.getColor(R.color.background_color))
        binding.smartRefresh.setRefreshHeader(header)
        binding.smartRefresh.setRefreshFooter(DecorationFooter(this))
        binding.smartRefresh.setOnRefreshLoadMoreListener(this)

        val virtualLayoutManager = VirtualLayoutManager(this)
        virtualLayoutManager.orientation = VirtualLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = virtualLayoutManager

        val staggeredGridLayoutHelper = StaggeredGridLayoutHelper()
        staggeredGridLayoutHelper.setBgColor(Color.parseColor("#f5f5f5"))
        staggeredGridLayoutHelper.setPadding(Decoration.getDp15(), 0, Decoration.getDp15(), Decoration.getDp10())
        staggeredGridLayoutHelper.setGap(Decoration.getDp10())
        // Two lanes give the two-column grid; padding and gap come from the Decoration size
        // helpers.
        staggeredGridLayoutHelper.setLane(2)

        // Add-to-cart clicks are reported only when the screen was opened from the cart module.
        // They pass the added item's id to the helper, and outside that case the adapter gets
        // null.
        val addCartResultListener = if (cartMakeUpJumpHelper.fromCartModule) {
            object : DecorationCommodityAdapter.AddCartResultListener {
                override fun onAddCartClick(bean: AddShopBeanRequest) {
                    cartMakeUpJumpHelper.refreshCartModuleItemIds(bean.getId())
                }
            }
        } else {
            null
        }
        decorationCommodityAdapter = DecorationCommodityAdapter(1, staggeredGridLayoutHelper, true, addCartResultListener)
        noMoreAdapter = NoMoreAdapter(true)
        delegateAdapter = DelegateAdapter(virtualLayoutManager)
        // The commodity adapter always comes before the footer, so the no-more row shows beneath
        // the goods.
        delegateAdapter.setAdapters(listOf(decorationCommodityAdapter, noMoreAdapter))
        binding.recyclerView.adapter = delegateAdapter
    }

    private lateinit var nothingAdapter: DecorationErrorAdapter
    private lateinit var decorationCommodityAdapter: DecorationCommodityAdapter
    private lateinit var noMoreAdapter: NoMoreAdapter
    private lateinit var delegateAdapter: DelegateAdapter

    private lateinit var cartMakeUpJumpHelper: CartMakeUpJumpHelper

    override fun dealCategoryResult(data: MutableList<NewStoreClassificationEntity>) {
    }

    private fun dealCartModuleUI() {
        cartMakeUpJumpHelper = CartMakeUpJumpHelper(this)
        cartMakeUpJumpHelper.dealCartModuleUI()
    }

    /**
     * The pageIndex parameter is the page this response belongs to, and it hides the field of the
     * same name. On page 1, an empty or null result replaces every child adapter with an error
     * view as tall as the list and clears the old goods.
     */
    override fun dealCommoditiesListByCoupon(data: MutableList<CategoryCommoditiesResult.ListBean>?, pageIndex: Int) {
        RefreshHelper.finish(binding.smartRefresh)
        if (pageIndex == 1) {
            if (data == null || data.isEmpty()) {
                nothingAdapter = DecorationErrorAdapter("暂无该分类数据", Decoration.screenWidth(),
                        binding.recyclerView.height)
                delegateAdapter.setAdapters(listOf(nothingAdapter))
                binding.recyclerView.adapter = delegateAdapter
                decorationCommodityAdapter.setDataList(ArrayList())
                return
            }
        }
        // A non-empty first page puts the commodity and footer adapters back, because a previous
        // empty result may have left only the error view. It also hides the footer and replaces
        // the data.
        if (pageIndex == 1) {
            delegateAdapter.setAdapters(listOf(decorationCommodityAdapter, noMoreAdapter))
            binding.recyclerView.adapter = delegateAdapter
            noMoreAdapter.showOrHide(false)
            decorationCommodityAdapter.setDataList(data)
        } else {
            decorationCommodityAdapter.addDataList(data)
            // A later page with no items marks the end of the results and shows the no-more
            // footer.
            if (data == null || data.isEmpty()) {
                noMoreAdapter.showOrHide(true)
            }
        }
    }

    override fun onError(code: String?, msg: String?) {
        RefreshHelper.finish(binding.smartRefresh)
        // A failed load-more rolls the page back, so the next load-more asks for the same page
        // again. For example, if page 3 fails, pageIndex returns to 2 and the retry asks for 3. A
        // failed refresh leaves pageIndex at 1.
        if (pageIndex > 1) pageIndex -= 1
    }

    /**
     * The last submitted query. It stays empty until the search button is tapped with non-blank
     * text.
     */
    private var commodityName: String = ""

    /**
     * The page to request next, counted from 1. Refresh resets it, load-more increments it and an
     * error decrements it.
     */
    private var pageIndex = 1

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // No request is made without a query; the refresh is finished here.
        if (commodityName.isEmpty()) {
            ToastCenter.init().showCenter("请输入商品名称")
            RefreshHelper.finish(binding.smartRefresh)
            return
        }
        pageIndex = 1
        getCommoditiesListByCoupon(commodityName, Constants.getStoreId(), pageIndex, couponNo)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // As with refresh, no page is requested without a query. The load-more spinner is stopped
        // and a prompt is shown.
        if (commodityName.isEmpty()) {
            ToastCenter.init().showCenter("请输入商品名称")
            RefreshHelper.finish(binding.smartRefresh)
            return
        }
        pageIndex += 1
        getCommoditiesListByCoupon(commodityName, Constants.getStoreId(), pageIndex, couponNo)
    }

    private fun getCommoditiesListByCoupon(commodityName: String, storeId: String, pageIndex: Int, couponNo: String?) {
        val goodsSearchModule = GoodsSearchModule()
        goodsSearchModule.commodityName = commodityName
        goodsSearchModule.storeId = storeId
        goodsSearchModule.pageSize = CommodityRequest.pageSize
        goodsSearchModule.pageIndex = pageIndex
        // The coupon number is set on the request only when the intent supplied one.
        couponNo?.let { goodsSearchModule.couponNo = it }
        // The cart-module filters are copied only when the screen came from the cart module and
        // the helper has a map. Otherwise the request carries only the query, store, paging and
        // coupon.
        if (cartMakeUpJumpHelper.fromCartModule) {
            cartMakeUpJumpHelper.map?.let {
                goodsSearchModule.channelId = it.channelId
                goodsSearchModule.promotionId = it.promotionId
                goodsSearchModule.deliverType = it.deliverType
                goodsSearchModule.commodityType = it.commodityType
                goodsSearchModule.difMerchantId = it.difMerchantId
                goodsSearchModule.supplierId = it.supplierId
            }
        }
        couponUsePresenter.getCommoditiesListByCoupon(goodsSearchModule)
    }

    private fun initListener() {
        binding.edSearch.notInputLine(Int.MAX_VALUE)
        binding.edSearch.addTextChangeListenerDsl {
            // The transition runs only when the button's visibility actually changes. For example,
            // typing "ab" animates the button in on "a"; on "b" the button is already visible, so
            // the method returns early.
            onTextChanged { s, start, before, count ->
                if (binding.edSearch.text.toString().isEmpty()) {
                    transition(binding.rootView)
                    binding.tvSearch.visibility = View.GONE
                } else {
                    if (binding.tvSearch.visibility == View.VISIBLE) return@onTextChanged
                    transition(binding.rootView)
                    binding.tvSearch.visibility = View.VISIBLE
                }
            }
        }
        binding.edSearch.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (binding.tvSearch.visibility == View.VISIBLE) {
                    binding.tvSearch.performClick()
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.tvSearch.setOnClickListener {
            // Text that is only whitespace still shows the button, but trimming it leaves an empty
            // query, so onRefresh shows the prompt instead of searching.
            commodityName = binding.edSearch.text.toString().trim()
            onRefresh(binding.smartRefresh)
            SoftKeyboardUtil.hideKeyboard(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        NumHelper.getInstance().unRegistShopNumChangeListener(shopNumListener)
    }

    fun transition(rootView: ViewGroup) {
        // Begins a delayed transition on the root view, so the layout changes made right after
        // this call are animated.
        TransitionManager.beginDelayedTransition(rootView, defaultTransition)
    }
}
