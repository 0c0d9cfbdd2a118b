/*
 * Shows a recommended-recipe panel on a product page, with one pager tab per titled recipe, a
 * running price total, and a one-tap add-to-cart button for the selected recipe. initMenu must run
 * first, because every other path reads the lateinit activity and recipe entity. It wires the
 * click handlers, attaches the fragment adapter, and then fills pages and totals. Page selection
 * passes through recipeIndex into dealTotalAmount, which stores curSelectIndex for the add-to-cart
 * button and recomputes the price and item count. Prices come from rendering each item into a
 * scratch PriceTagsView and parsing the shown text back into BigDecimal.
 */
package app.zalletix.zpage.prodetails.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import app.zalletix.R
import app.zalletix.center.ShopPriceCenter
import app.zalletix.center.ToastCenter
import app.zalletix.common.App
import app.zalletix.common.base.BaseObserver
import app.zalletix.common.utils.ProductStockUtils
import app.zalletix.entity.CookBookListEntity
import app.zalletix.entity.RecommendEatEntity
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.OrderComeBatchResult
import app.zalletix.entity.resulte.PriceConfig
import app.zalletix.proxy.CommodityDealProxy
import app.zalletix.view.controls.PriceTagsView
import app.zalletix.view.customeview.CustomerLinePagerIndicator
import app.zalletix.zpage.active.adapter.PromotionFragmentAdapter
import app.zalletix.zpage.decoration.CommodityRequest
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.decoration.DecorationClickProxy
import app.zalletix.zpage.me.view.ViewPagerSlide
import app.zalletix.zpage.prodetails.fragment.RecommendMenuFragment
import app.draleria.bussinessutils.utils.StringUtils

import com.belrotia.point.BPSDK
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import java.math.BigDecimal

import kotlinx.android.synthetic.main.layout_recommend_menu.view.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ProRecommendMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by initMenu and used for the fragment manager, tracking and price rendering; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: RxAppCompatActivity
    private lateinit var cookBookListEntity: CookBookListEntity

    /**
     * Filled by dealPageData in the same order as the fragments, so the navigator adapter can read
     * a tab title by page index.
     */
    var titleList: MutableList<String> = mutableListOf()
    private var fragmentAdapter: PromotionFragmentAdapter? = null
    private var commonNavigator: CommonNavigator? = null

    /**
     * Holds an index into the full recipe list, not a pager position; dealTotalAmount writes it
     * and the add-to-cart click reads it.
     */
    private var curSelectIndex = 0

    private var priceConfig: PriceConfig? = null

    private var commodityRequest: CommodityRequest? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_recommend_menu, this, true)
    }

    /**
     * initViewPager has to come before initData, because dealPageData passes fragments to
     * fragmentAdapter through a safe call and would silently drop them if the adapter were still
     * null.
     */
    fun initMenu(context: RxAppCompatActivity, cookBookListEntity: CookBookListEntity) {
        mContext = context
        this.cookBookListEntity = cookBookListEntity
        initListener()
        initViewPager()
        initData()
    }

    fun initListener() {
        findViewById<TextView>(R.id.tv_more_menu).setOnClickListener {
            DecorationClickProxy.getInstance().jumpEatMoreFromProDetail(context)
        }

        findViewById<Button>(R.id.btn_add_cart).setOnClickListener {
            // Takes the recipe at curSelectIndex and keeps only items whose stock is above zero; a
            // null list or recipe yields null, which addCartBatch treats as nothing to add.
            val listBeans: List<CategoryCommoditiesResult.ListBean>? = cookBookListEntity.list?.get(curSelectIndex)?.storeCommoditys?.filter { it.stock > 0 }
            addCartBatch(listBeans as java.util.ArrayList<CategoryCommoditiesResult.ListBean>?)
            BPSDK.getInstance().track(mContext, "goods-detail_menu_all-add_click")
        }
    }

    /**
     * Sends every given item in one cart request; the observer only refreshes cart state through
     * DecorationClickProxy on success, or shows a retry toast on error.
     */
    fun addCartBatch(listBeans: java.util.ArrayList<CategoryCommoditiesResult.ListBean>?) {
        if (!listBeans.isNullOrEmpty()) {
            commodityRequest = CommodityRequest().apply {
                addShopCartByList(listBeans, null, object : BaseObserver<List<OrderComeBatchResult>>() {
                    override fun onNext(t: List<OrderComeBatchResult>?) {
                        super.onNext(t)
                        DecorationClickProxy.getInstance().notifyShop()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ToastCenter.init().showCenter("加入购物车失败，请重新尝试")
                    }
                })
            }
        } else {
            // Null and empty lists both land here, so no request is built.
            ToastCenter.init().showCenter("抱歉，没有可加入购物车的商品数据")
        }
    }

    fun initData() {
        dealPageData()
        // Page 0 is the first recipe that has a title, so its full-list index is looked up rather
        // than assuming 0.
        dealTotalAmount(recipeIndex(0))
    }

    /**
     * Maps a pager position to the index in the full recipe list; only recipes with a title get a page.
     */
    private fun recipeIndex(position: Int): Int {
        val list = cookBookListEntity.list ?: return position
        var seen = -1
        // For example, with titles [A, null, C] and position 1: i=0 sets seen to 0, the untitled B
        // is skipped, and i=2 sets seen to 1 and returns 2.
        list.forEachIndexed { i, recipe -> if (recipe.mainHead != null && ++seen == position) return i }
        // This is reached when the position is past the number of titled recipes, and the position
        // is then used unchanged.
        return position
    }

    /**
     * Computes the sale total and the original-price total for the in-stock items of one recipe
     * and shows both in commodity_price.
     */
    private fun dealTotalPrice(eatData: RecommendEatEntity) {
        if (priceConfig == null) priceConfig = PriceConfig()
        priceConfig?.apply {
            originalPriceUnderlineTextSize = 13F
            originalPriceTextSize = 12F
            singlePriceBottomVisibility = View.INVISIBLE
        }

        commodity_price.setPriceSize(14, 18, 14)
        var totalPrice = BigDecimal("0.00")
        var totalSourcePrice = BigDecimal("0.00")
        eatData.storeCommoditys?.filter { it.stock>0 }?.forEach { bean ->
            val pv = PriceTagsView(context)
            // Each item is rendered into a throwaway view so the pricing rules of
            // CommodityDealProxy decide the displayed price, which is then read back.
            CommodityDealProxy.getDefault().with(mContext).loadData(bean)
                    .dealPrice(pv, false, 1)
            val newQuantity: Int = calculateItemQuantity(bean)
            // After spaces and the yuan sign are removed, the text must be a plain number,
            // otherwise the BigDecimal constructor throws NumberFormatException.
            val itemPrice = BigDecimal(pv.tv_price.text.toString().replace(" ", "").replace("\u00a5", ""))
            val itemOPrice = BigDecimal(pv.sourceText.text.toString().replace(" ", "").replace("\u00a5", ""))
            totalPrice = totalPrice.add(itemPrice.multiply(newQuantity.toBigDecimal()))
            // The original total takes the larger of the two prices, so it never falls below the
            // sale total; for example, 8.50 against 10.00 with quantity 2 adds 17.00 and 20.00.
            if (itemPrice > itemOPrice) {
                totalSourcePrice = totalSourcePrice.add(itemPrice.multiply(newQuantity.toBigDecimal()))
            } else {
                totalSourcePrice = totalSourcePrice.add(itemOPrice.multiply(newQuantity.toBigDecimal()))
            }
        }
        commodity_price.setText(totalPrice.toEngineeringString())
        commodity_price.setSourceText(totalSourcePrice.toEngineeringString())
        ShopPriceCenter.instance.dealOrdinary(true, totalPrice.toEngineeringString(), totalSourcePrice.toEngineeringString(), "",
                commodity_price, false, priceConfig)
        // compareTo ignores scale, so totals such as 17.0 and 17.00 count as equal and the
        // struck-through original price is hidden.
        if (totalPrice.toEngineeringString().toBigDecimal().compareTo(totalSourcePrice.toEngineeringString().toBigDecimal()) == 0) {
            commodity_price.sourceText.visibility = View.GONE
        } else {
            commodity_price.sourceText.visibility = View.VISIBLE
        }
    }

    /**
     * Returns how many more units fit under the first value from getNumWithPromotion, given the
     * units already in the cart, with a floor of 1. For example, a limit of 3 with 1 in cart gives
     * 2, and a limit of 2 with 2 in cart gives 1.
     */
    private fun calculateItemQuantity(bean: CategoryCommoditiesResult.ListBean): Int {
        val promotionNumLimit = CommodityDealProxy.getDefault().getNumWithPromotion(bean)

        val itemNum = ProductStockUtils.getInstance().getCartItemNum(bean.storeCommodityId)
        return if (promotionNumLimit[0]>itemNum){
            promotionNumLimit[0]-itemNum
        }else{
            1
        }
    }

    /**
     * Takes a full-list index, records it as the current selection, refreshes the price, and then
     * sets the button count.
     */
    private fun dealTotalAmount(index: Int) {
        curSelectIndex = index
        var totalNum = 0
        val eatData = cookBookListEntity.list?.get(index)
        if (eatData != null) {
            val commodities = eatData.storeCommoditys
            dealTotalPrice(eatData)
            if (!commodities.isNullOrEmpty()) {
                commodities.forEach { bean ->
                    val isUnReady = !bean.isAvailable && !StringUtils.isEmpty(bean.buyError) && bean.buyError.contains("售罄")
                    if (!isUnReady && bean.stock > 0) {
                        // Uses the same per-item quantity as the price total, so the count matches
                        // the units that were priced.
                        totalNum += calculateItemQuantity(bean)
                    }
                }
            }
        }
        btn_add_cart.text = "一键加购($totalNum)"
    }

    private fun dealPageData() {
        val fragments = ArrayList<Fragment>()
        // With no recipe list, the whole panel is hidden and no pages are built.
        if (cookBookListEntity.list == null){
            this.visibility = View.GONE
            return
        }
        cookBookListEntity.list?.forEach {
            var title: String? = it.mainHead
            if (title != null) {
                // For example, an 8-character title keeps its first 6 characters and gains "...",
                // while titles of 6 characters or fewer stay unchanged.
                if (title.length > 6) title = title.subSequence(0, 6).toString() + "..."
                titleList.add(title)
                fragments.add(RecommendMenuFragment.newInstance(it))
            }
        }

        if (fragments.isEmpty()){
            this.visibility = View.GONE
            return
        }
        fragmentAdapter?.setFragments(fragments)
        // The limit counts every recipe, including untitled ones, so it is at least the number of
        // pages and keeps all pages alive.
        findViewById<ViewPagerSlide>(R.id.viewpager)?.offscreenPageLimit = cookBookListEntity.list?.size!!

        if (titleList.size < 1) {
            magic_indicator_container.visibility = View.GONE
        } else {
            magic_indicator_container.visibility = View.VISIBLE
            initIndicator()
        }

        if (titleList.size>=0) {
            recommend_menu_root.visibility = View.VISIBLE
            this.visibility = View.VISIBLE
        }else{
            this.visibility = View.GONE
        }
    }

    /**
     * Needs mContext already set, since the adapter is built on the activity's
     * supportFragmentManager.
     */
    fun initViewPager() {
        val mFragmentManager = (mContext as RxAppCompatActivity).supportFragmentManager
        fragmentAdapter = PromotionFragmentAdapter(mFragmentManager)
        val viewPager = findViewById<ViewPagerSlide>(R.id.viewpager)
        viewPager.adapter = fragmentAdapter
    }

    fun initIndicator(){
        // This guard keeps repeated calls from adding a second navigator and a second page-change
        // listener.
        if (commonNavigator != null) return
        commonNavigator = CommonNavigator(mContext).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titleList?.size ?: 0
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val colorTransitionPagerTitleView = SelectBigPagerTitleView(context)
                    colorTransitionPagerTitleView.let { titleView ->
                        titleView.normalColor = Color.parseColor("#666666")
                        titleView.selectedColor = Color.parseColor("#222222")
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        titleView.setPadding(Decoration.getDp15(), 0, Decoration.getDp15(), 0)
                        titleView.text = titleList?.get(index);//设置文字
                        titleView.setOnClickListener {
                            // Tapping a tab moves the pager, and onPageSelected then updates the
                            // totals.
                            this@ProRecommendMenu.viewpager.currentItem = index
                        }
                    }
                    return colorTransitionPagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val customerLinePagerIndicator = CustomerLinePagerIndicator(context)
                    customerLinePagerIndicator.let {
                        // MODE_EXACTLY draws the underline at the fixed lineWidth instead of the
                        // title's width.
                        it.mode = LinePagerIndicator.MODE_EXACTLY
                        it.gradientColor = context.resources.getColor(R.color.main_color)
                        it.roundRadius = context.resources.getDimension(R.dimen.dp_2)
                        it.lineHeight = Decoration.getDistance(R.dimen.dp_3)
                        it.lineWidth = Decoration.getDistance(R.dimen.dp_18)
                    }
                    return customerLinePagerIndicator
                }

            }
        }
        indicator.navigator = commonNavigator
        // Binding forwards the pager's scroll and selection events to the indicator so the tabs
        // follow swipes.
        ViewPagerHelper.bind(indicator, viewpager)
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                BPSDK.getInstance().track(App.context, "goods-detail_menu_click")
                // The pager position is converted to a full-list index, because untitled recipes
                // have no page.
                dealTotalAmount(recipeIndex(position))
            }
        })

    }

    /**
     * Tab title that shows 14sp bold text while selected and 13sp regular text otherwise;
     * getTitleView starts each tab at 14sp until deselection shrinks it.
     */
    inner class SelectBigPagerTitleView @SuppressLint("ViewConstructor")
    constructor(context: Context) : ColorTransitionPagerTitleView(context) {
        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            paint.isFakeBoldText = true
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            paint.isFakeBoldText = false
        }
    }
}
