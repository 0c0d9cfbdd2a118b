/*
 * Shows a hot-sale page where each promotion from the presenter becomes a tab, with its own
 * commodity fragment in a view pager and a title strip linked to that pager. initData asks
 * HotCommodityPresenter for promotions using the store id and the id extra set by
 * startHotCommodityPager. onPromotionSuccess fills titleList and the adapter, then setIndicator
 * builds or refreshes the strip that reads titleList. Network loss and errors show the placeholder
 * view; its buttons, like reconnection, hide it and run initData again. The cart badge follows
 * NumHelper through a listener registered in initListener and removed in onDestroy.
 */
package app.zalletix.zpage.active.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.zalletix.R
import app.zalletix.common.App
import app.zalletix.common.Constants
import app.zalletix.common.base.BaseActivity
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.PromotionBean
import app.zalletix.entity.resulte.ShareConfig
import app.zalletix.view.controls.StatusBarUtil
import app.zalletix.view.customeview.CustomerLinePagerIndicator
import app.zalletix.view.customeview.PlaceholderView
import app.zalletix.zpage.active.adapter.PromotionFragmentAdapter
import app.zalletix.zpage.active.fragment.HotCommodityFragment
import app.zalletix.zpage.active.presenter.HotCommodityContract
import app.zalletix.zpage.active.presenter.HotCommodityPresenter
import app.zalletix.zpage.commodity.SharePresenter
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.decoration.help.NumHelper
import app.zalletix.zpage.me.view.ScaleTransitionPagerTitleView

import kotlinx.android.synthetic.main.activity_hot_commodity.*

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class HotCommodityActivity : BaseActivity(), HotCommodityContract.IView, NumHelper.OnShopNumChangeListener {

    private var commonNavigator: CommonNavigator? = null
    /**
     * Tab titles in the same order as the adapter's fragments; the navigator adapter reads this
     * list live for both the count and the text.
     */
    internal val titleList = arrayListOf<String>()
    private var hotCommodityPresenter: HotCommodityPresenter? = null
    private var fragmentAdapter: PromotionFragmentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This base overload is given the layout, and initListener then touches synthetic views
        // such as iv_share and placeholderView, so it must run after this call.
        onCreate(savedInstanceState, R.layout.activity_hot_commodity, 0)
        initListener()
    }

     override  fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.setTranslucentForImageViewInFragment(this,null)
    }

    override  fun setStatusBarMode() {
        super.setStatusBarMode()
        StatusBarUtil.setLightMode(this, true)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).text = "热卖榜"
        // Seeds the cart badge with the current count; later changes arrive through onResult.
        findViewById<TextView>(R.id.shopping_cart_num).text = NumHelper.getInstance().finalShopNum
        initViewPager()
    }

    private fun initListener(){
        iv_share.setOnClickListener{
            val shareConfig = ShareConfig().apply {
                shareContent = "猴哥猴哥快出文案～"
                miniPath = "/pages/stores-list/stores-list?isPowerctivity=true"
            }
            // A new SharePresenter is built on each tap; any open popup is hidden first, then the
            // bitmap is set and the popup is shown anchored to ll_root.
            val sharePresenter = SharePresenter()
            sharePresenter.hideSharePop()
            sharePresenter.setShareBmp(BitmapFactory.decodeResource(this.resources, R.drawable.hot_page_share_icon))
            sharePresenter.showSharePop(ll_root,shareConfig,false,null)
        }

        // Paired with the unregister in onDestroy, so the singleton stops calling back into this
        // activity once it is destroyed.
        NumHelper.getInstance().registShopNumChangeListener(this)

        placeholderView?.setOnNetWorkClickListener(object : PlaceholderView.OnNetWorkClickListener {
            override fun netWorkClick(view: View?) {
                this@HotCommodityActivity.setOnNetWorkClick()
            }
        })
        placeholderView?.setOnRetryClickListener(object : PlaceholderView.OnRetryClickListener {
            override fun retryClick(view: View?) {
                this@HotCommodityActivity.setOnRetryClick()
            }
        })
    }

    override fun initData() {
        super.initData()
        // The presenter is kept across retries, so only the first initData call creates it.
        if (hotCommodityPresenter == null) {
            hotCommodityPresenter = HotCommodityPresenter(this, this)
        }
        // Runs on every initData call; the lifecycle registry ignores an observer it already
        // holds, so retries do not register it twice.
        hotCommodityPresenter?.let { lifecycle.addObserver(it) }
        // The third argument is the promotion id put by startHotCommodityPager; the answer comes
        // back through onPromotionSuccess or onError.
        hotCommodityPresenter?.getDecorationPromotion(0, Constants.getStoreId(), intent.getStringExtra("id"))
    }

    private fun initViewPager() {
        fragmentAdapter = PromotionFragmentAdapter(supportFragmentManager)
        // The adapter starts empty; onPromotionSuccess supplies its pages through setFragments.
        viewpager.adapter = fragmentAdapter
    }

    fun setOnNetWorkClick() {
        placeholderView.visibility = View.GONE
        initData()
    }

    fun setOnRetryClick() {
        placeholderView.visibility = View.GONE
        initData()
    }

    private fun setErrorView() {
        // Checks that the layout has the placeholder before the synthetic reference is used.
        if (findViewById<PlaceholderView>(R.id.placeholderView) != null) {
            placeholderView.visibility = View.VISIBLE
            findViewById<PlaceholderView>(R.id.placeholderView).showErrorView(App.getContext())
        }
    }

    private fun showOnNetBreakUp() {
        hintLoading()
        setErrorView()
    }

    override fun onNetBreakUp() {
        super.onNetBreakUp()
        showOnNetBreakUp()
    }

    override fun onNetReConnected() {
        super.onNetReConnected()
        placeholderView.visibility = View.GONE
        initData()
    }

    override fun onResult(num: String?, defaultMax: String?) {
        shopping_cart_num.text = num
    }

    override fun onCategoryCommoditiesSuccess(result: CategoryCommoditiesResult?) {
    }

    override fun onPromotionSuccess(promotionBeanList: List<PromotionBean>?) {
        // Cleared first so a second result replaces the titles instead of appending to them; on a
        // null or empty list only the titles are cleared and the current pages stay.
        titleList.clear()
        if (!promotionBeanList.isNullOrEmpty()) {
            val fragmentList = arrayListOf<Fragment>()
            for (item in promotionBeanList) {
                titleList.add(item.name)
                // Each promotion gets a fragment built from -1 and the item, so titleList index i
                // lines up with page i.
                fragmentList.add(HotCommodityFragment.newInstance(-1,item))
            }
            magic_indicator_container.visibility = View.VISIBLE
            // Must come after titleList is filled, because the navigator's getCount and
            // getTitleView read it.
            setIndicator()
            fragmentAdapter?.setFragments(fragmentList)
            // Keeps every page alive: with 3 promotions the limit is 3, so swiping never recreates
            // a fragment.
            viewpager?.offscreenPageLimit = promotionBeanList.size
            // A single tab needs no indicator
            if (promotionBeanList.size <= 1) {
                magic_indicator_container.visibility = View.GONE
            }
        }
    }

    private fun setIndicator() {
        // Built only on the first result; later results reuse it and refresh it, so getCount
        // picks up the new titleList size.
        if (commonNavigator != null) {
            commonNavigator?.notifyDataSetChanged()
            return
        }
        commonNavigator = CommonNavigator(this@HotCommodityActivity)
        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(this@HotCommodityActivity)
                // Colours are parsed from string resources, so those strings must hold codes that
                // Color.parseColor accepts, or it throws.
                titleView.normalColor = Color.parseColor(getString(R.string.color_999))
                titleView.selectedColor = Color.parseColor(getString(R.string.tv_color_222))
                titleView.textSize = 16f
                titleView.setPadding(Decoration.getDp15(), 0, Decoration.getDp15(), 0)
                titleView.minScale = 0.875f
                titleView.isChangeTypeface(true)
                titleView.text = titleList[index]
                titleView.setOnClickListener {
                    // Tapping a title switches the pager page, and the bind below moves the
                    // indicator to match.
                    viewpager.currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = CustomerLinePagerIndicator(this@HotCommodityActivity)
                // MODE_EXACTLY draws the line at the fixed lineWidth set below rather than at the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor(getString(R.string.main_color)))
                indicator.roundRadius = resources.getDimension(R.dimen.dp_2_5)
                indicator.lineHeight = Decoration.getDistance(R.dimen.dp_3_5)
                indicator.lineWidth = Decoration.getDistance(R.dimen.dp_18)
                return indicator

            }
        }
        findViewById<MagicIndicator>(R.id.indicator).navigator = commonNavigator
        // Links the pager's scroll and selection events to the indicator; this runs once, because
        // later results return early above.
        ViewPagerHelper.bind(findViewById(R.id.indicator), findViewById(R.id.viewpager))

    }



    override fun hintLoadingDialog() {
        hintLoading()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun onError(msg: String?) {
        // A failed load hides the spinner and shows the error placeholder, whose buttons rerun
        // initData.
        hintLoading()
        setErrorView()
    }

    override fun onDestroy() {
        super.onDestroy()
        NumHelper.getInstance().unRegistShopNumChangeListener(this)
    }

    companion object {
        /**
         * Extension on Context, called as context.startHotCommodityPager(id); the id goes into the
         * "id" extra that initData reads.
         */
        fun Context.startHotCommodityPager(promotionId: String) {
            Intent(this, HotCommodityActivity::class.java).run {
                this.putExtra("id", promotionId)
                startActivity(this)
            }
        }
    }
}
