/*
 * Shows the account detail screen as a ViewPager of two BalanceDetailNewFragment pages, one per
 * title, with a MagicIndicator tab bar driven through TabProxy. The single titles list feeds the
 * fragments, the adapter and the tab proxy alike, so tab i and page i always match. initData wires
 * the tabs first, then creates the fragments, then sets the adapter. onDestroy releases the proxy.
 */
package app.zalletix.zpage.balance

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import app.zalletix.R
import app.zalletix.common.base.BaseActivity
import app.zalletix.proxy.TabProxy
import app.zalletix.zpage.me.adapter.MeFragmentAdapter

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class BalanceDetailNewActivity: BaseActivity() {
    private lateinit var fragments: MutableList<Fragment>
    /**
     * Assigned only in initTab. onDestroy reads it, so initData must have run by then, or the
     * lateinit access throws.
     */
    private lateinit var tabProxy:TabProxy
    /**
     * Tab titles for consumption records and recharge records. Their order sets the page order for
     * both the fragments and the tabs.
     */
    private val titles = arrayListOf("消费记录","充值记录")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_balance_detail, R.layout.title_default)
    }
    override fun initView() {
        super.initView()

        // The title id is taken from io.rong.imkit's R class, not from the app's own R.
        val tvTitle = findViewById<TextView>(io.rong.imkit.R.id.tv_title)
        tvTitle.text = "账户明细"
    }
    override fun initData() {
        super.initData()

        val viewPager: ViewPager = findViewById(R.id.vp_balance_details)
        val magicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator)
        initTab(magicIndicator,viewPager)

        initFragments()

        // initFragments must run before this line, because fragments is lateinit and is read here.
        viewPager.adapter = MeFragmentAdapter(supportFragmentManager, fragments, titles)
    }

    private fun initFragments() {
        fragments = ArrayList()
        for (title in titles){
            fragments.add(BalanceDetailNewFragment.newInstance(title))
        }
    }

    private fun initTab(magicIndicator: MagicIndicator,viewPager: ViewPager) {
        val context: Context = this
        val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
        // Colors are parsed from string resources, so those resources must hold strings that
        // Color.parseColor accepts, or it throws IllegalArgumentException.
        colorTransitionPagerTitleView.normalColor = Color.parseColor(resources.getString(R.string.color_666))
        colorTransitionPagerTitleView.selectedColor = Color.parseColor(resources.getString(R.string.tv_color_222))
        // The size is in raw pixels, so it does not scale with screen density or the user's font
        // settings.
        colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16f)

        val linePagerIndicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the underline at the fixed lineWidth set below rather than at each
        // title's width.
        linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
        linePagerIndicator.lineWidth = 50f
        linePagerIndicator.yOffset = 22f
        linePagerIndicator.setColors(Color.parseColor(resources.getString(R.string.main_color)))
        linePagerIndicator.roundRadius = 5f

        tabProxy = TabProxy.Builder()
                .addContext(context)
                .addMagicIndicator(magicIndicator)
                .addViewPager(viewPager)
                .addIPagerTitleView(colorTransitionPagerTitleView)
                .addIPagerIndicator(linePagerIndicator)
                .addIsAdjustMode(true)
                .build()
        tabProxy.setTitleList(titles)
    }
    override fun onDestroy() {
        super.onDestroy()

        tabProxy.destroy()
    }
}
