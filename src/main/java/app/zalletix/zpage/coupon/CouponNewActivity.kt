/*
 * Builds the coupon page: a title bar with a use-record button, and a pager of three coupon-type
 * fragments tied to a tab indicator through TabProxyHelper. The fragments are created once with
 * the activity and all stay alive off-screen. The starting tab comes from an intent extra that
 * only the offline-coupon starter sets.
 */
package app.zalletix.zpage.coupon

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import app.zalletix.R
import app.zalletix.common.base.BaseNetDataBindingActivity
import app.zalletix.common.ext.InternalIntent
import app.zalletix.databinding.ActivityMyCouponBinding
import app.zalletix.proxy.TabProxy
import app.zalletix.proxy.TabProxyHelper
import app.zalletix.zpage.coupon.CouponUseRecordActivity.Companion.startCouponUseRecordPager
import app.zalletix.zpage.me.adapter.MeFragmentAdapter

/**
 * 我的优惠券：全部 / 线上券 / 线下券 三个页签，右上角进入使用记录
 */
class CouponNewActivity : BaseNetDataBindingActivity<ActivityMyCouponBinding>(R.layout.activity_my_coupon) {

    // 页签顺序与 CouponUseTypeFragment 的 type 一致：0 全部，1 线上，2 线下
    private val titles = arrayListOf("全部", "线上券", "线下券")

    private val fragments = arrayListOf(
            CouponUseTypeFragment.newInstance(0, false),
            CouponUseTypeFragment.newInstance(1, false),
            CouponUseTypeFragment.newInstance(2, false)
    )

    private var tabProxy: TabProxy? = null

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).apply {
            text = "我的优惠券"
            typeface = Typeface.DEFAULT_BOLD
        }
        findViewById<TextView>(R.id.tv_rightBtn).apply {
            text = "使用记录"
            visibility = View.VISIBLE
            setOnClickListener { startCouponUseRecordPager() }
        }
    }

    override fun initData() {
        super.initData()
        val viewPager = binding.vpMyCouponDetails
        // The limit equals the page count, so all three fragments stay created while the user
        // swipes.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = MeFragmentAdapter(supportFragmentManager, fragments.toList(), titles)

        // The proxy is kept so onDestroy can release it; the safe call there covers the case where
        // initData never ran.
        tabProxy = TabProxyHelper.buildLineTabs(this, binding.magicMyCouponIndicator, viewPager, titles)

        // 线下券入口直接停在第三个页签
        viewPager.currentItem = intent.getIntExtra(EXTRA_TAB, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        tabProxy?.destroy()
    }

    companion object {
        private const val EXTRA_TAB = "tab"

        fun startMyCouponPager(context: Context) {
            InternalIntent.internalStartActivity(context, CouponNewActivity::class.java)
        }

        fun startMyLineOffCouponPager(context: Context) {
            // Passes 2 under EXTRA_TAB, which initData reads as the starting page index; without
            // the extra the pager opens on index 0.
            InternalIntent.internalStartActivity(context, CouponNewActivity::class.java, EXTRA_TAB to 2)
        }
    }
}
