/*
 * Sets up the three-tab pager on the invite page: one InviteNewDetailFragment per status index 0
 * to 2 sits behind a MeFragmentAdapter, and a TabProxy links the magic indicator to the pager.
 * Construction sets the adapter, the pager height and the tabs, then registers for lifecycle
 * events so that ON_DESTROY tears the proxy down. notifyData may be called any time after
 * construction to swap in titles that carry the counts.
 */
package app.zalletix.zpage.invitenew

import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.zalletix.R
import app.zalletix.databinding.ActivityInviteNewGetCouponBinding
import app.zalletix.entity.resulte.InviteNewActiveInfoEntity
import app.zalletix.proxy.TabProxy
import app.zalletix.zpage.me.adapter.MeFragmentAdapter

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class InviteNewTabViewPagerControl(private val activity: InviteNewGetCouponActivity, private val binding: ActivityInviteNewGetCouponBinding) : LifecycleObserver {


    private lateinit var tabProxy: TabProxy
    private val titles = arrayListOf("待完成", "已完成", "已失效")
    /**
     * Property initializers run in declaration order, so titles and fragments exist before
     * vpAdapter is built from them. Fragment i sits at the same position as title i.
     */
    private val fragments = arrayListOf(InviteNewDetailFragment.newInstance(0),InviteNewDetailFragment.newInstance(1),InviteNewDetailFragment.newInstance(2))
    private val vpAdapter = MeFragmentAdapter(activity.supportFragmentManager, fragments.toList(), titles)

    init {
        binding.viewPager.adapter = vpAdapter
        // A limit equal to the tab count (3) keeps every page's fragment alive while the user
        // swipes.
        binding.viewPager.offscreenPageLimit = titles.size
        calculateSize()
        initTab()
        activity.lifecycle.addObserver(this)
    }

    private fun calculateSize() {
        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // Removed on its first call, so the height is set only once, after the scroll view
                // and tabs have been measured.
                binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The width matches the parent. The height fills the scroll view below the tabs, e.g.
                // 1600 - 120 = 1480 px.
                binding.viewPager.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, binding.scrollView.measuredHeight - binding.tabLayout.measuredHeight)
            }
        })
    }

    fun notifyData(info:InviteNewActiveInfoEntity){
        // The order must match the fragments. For example, waitingCount 3, finishCount 5 and
        // invalidCount 0 give 待完成(3人), 已完成(5人), 已失效(0人). This relies on tabProxy, which initTab
        // assigns during construction.
        tabProxy.setTitleList(arrayListOf("待完成(${info.waitingCount}人)","已完成(${info.finishCount}人)","已失效(${info.invalidCount}人)"))
    }

    /**
     * 设置标题
     */
    private fun initTab() {
        val commonPagerTitle = ColorTransitionPagerTitleView(activity)
        commonPagerTitle.normalColor = (Color.parseColor(activity.resources.getString(R.string.color_999)))
        commonPagerTitle.selectedColor = (Color.parseColor(activity.resources.getString(R.string.tv_color_222)))
        // The size is in raw pixels, not scaled, so it does not follow screen density.
        commonPagerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14f)

        val indicator = LinePagerIndicator(activity)
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineWidth = 50f
        indicator.yOffset = 22f
        indicator.setColors(Color.parseColor(activity.resources.getString(R.string.main_color)))
        indicator.roundRadius = 5f

        tabProxy = TabProxy.Builder().addContext(activity)
            .addMagicIndicator(binding.tabLayout)
            .addViewPager(binding.viewPager)
            .addIPagerTitleView(commonPagerTitle)
            .addIPagerIndicator(indicator)
            .addIsAdjustMode(true)
            .build()

        tabProxy.setTitleList(titles)
        binding.viewPager.currentItem=0
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Releases the proxy first, then unregisters so this observer is not called again.
        tabProxy.destroy()
        activity.lifecycle.removeObserver(this)
    }

}
