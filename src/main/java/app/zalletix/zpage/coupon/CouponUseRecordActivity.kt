/*
 * Shows a two-page coupon history screen: a ViewPager holding two CouponUseTypeFragment instances,
 * with a MagicIndicator tab strip wired through TabProxy. initView sets the title bar and back
 * button, initData builds the pager and then the tabs, and onDestroy releases the TabProxy that
 * initData created. While the screen is in the foreground, a "coupon_view" tracking span is open,
 * started in onResume and ended in onPause.
 */
package app.zalletix.zpage.coupon

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.ImageButton
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import app.zalletix.R
import app.zalletix.common.base.BaseNetDataBindingActivity
import app.zalletix.common.ext.InternalIntent
import app.zalletix.databinding.ActivityMyCouponBinding
import app.zalletix.proxy.TabProxy
import app.zalletix.zpage.me.adapter.MeFragmentAdapter

import com.belrotia.point.BPSDK

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class CouponUseRecordActivity : BaseNetDataBindingActivity<ActivityMyCouponBinding>(R.layout.activity_my_coupon) {

    /**
     * Titles pair by index with fragments, so both lists must keep the same length and order.
     */
    private val titles = arrayListOf<String>("已使用", "已过期")

    /**
     * Both pages run in usage-record mode, so each loads through getPastCoupon with its type, 1 or
     * 3, sent as a string.
     */
    private val fragments = arrayListOf<CouponUseTypeFragment>(
            CouponUseTypeFragment.newInstance(1, true),
            CouponUseTypeFragment.newInstance(3, true)
    )

    private lateinit var tabProxy: TabProxy

    override fun initView() {
        super.initView()
        findViewById<TextView>(io.rong.imkit.R.id.tv_title).apply {
            text = "优惠券使用记录"
            typeface = Typeface.DEFAULT_BOLD
        }
        findViewById<ImageButton>(R.id.ibt_back).setOnClickListener { finishAnimation() }
    }

    override fun initData() {
        super.initData()
        val fragmentAdapter = MeFragmentAdapter(supportFragmentManager, fragments.toList(), titles)
        val viewPager = binding.vpMyCouponDetails
        val magicIndicator = binding.magicMyCouponIndicator
        // Setting the limit to the page count keeps both fragments alive, so neither page is torn
        // down while the other is shown.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = fragmentAdapter
        initTab(magicIndicator, viewPager)
    }

    override fun onResume() {
        super.onResume()
        BPSDK.getInstance().startTrack("coupon_view")
    }

    override fun onPause() {
        super.onPause()
        BPSDK.getInstance().endTrack("coupon_view")
    }


    private fun initTab(magicIndicator: MagicIndicator, viewPager: ViewPager) {
        val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(this)
        colorTransitionPagerTitleView.normalColor = Color.parseColor(resources.getString(R.string.color_999))
        colorTransitionPagerTitleView.selectedColor = Color.parseColor(resources.getString(R.string.tv_color_222))
        // Size is given in raw pixels, not scaled units, so it does not follow screen density or
        // font settings.
        colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14F)
        val indicator = LinePagerIndicator(this)
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineWidth = 50F
        indicator.yOffset = 22F
        indicator.setColors(Color.parseColor(resources.getString(R.string.main_color)))
        indicator.roundRadius = 5F
        // tabProxy is only assigned here, so onDestroy depends on initData having run first.
        tabProxy = TabProxy.Builder()
                .addContext(this)
                .addMagicIndicator(magicIndicator)
                .addViewPager(viewPager)
                .addIPagerTitleView(colorTransitionPagerTitleView)
                .addIPagerIndicator(indicator)
                .addIsAdjustMode(true)
                .build()
        tabProxy.setTitleList(titles)
    }

    override fun onDestroy() {
        super.onDestroy()
        tabProxy.destroy()
    }




    companion object {
        /**
         * An extension on Context, so any caller holding a Context can open this screen through
         * InternalIntent.
         */
        fun Context.startCouponUseRecordPager() {
            InternalIntent.internalStartActivity(this, CouponUseRecordActivity::class.java)
        }
    }
}
