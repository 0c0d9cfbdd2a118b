/*
 * Shows gift cards split into status tabs. The tab list starts from MyGiftCardTabBean.forgeryList,
 * one MyGiftCardFragment is made per tab status, and a ViewPager with a line tab indicator
 * displays them. initData then asks the presenter for counts, and resultData merges matching
 * statuses into the tab list and refreshes only the titles. refreshStatusFragment lets other code
 * reload one status list and then fetch the counts again.
 */
package app.zalletix.zpage.giftscard.activity

import android.content.Context

import androidx.viewpager.widget.ViewPager

import app.zalletix.R
import app.zalletix.common.base.BaseNetActivity
import app.zalletix.common.ext.InternalIntent
import app.zalletix.entity.resulte.MyGiftCardTabBean
import app.zalletix.proxy.TabProxy
import app.zalletix.proxy.TabProxyHelper
import app.zalletix.zpage.giftscard.contract.MyGiftCardTabContact
import app.zalletix.zpage.giftscard.fragment.MyGiftCardFragment
import app.zalletix.zpage.giftscard.presenter.MyGiftCardTabPresenter
import app.zalletix.zpage.me.adapter.MeFragmentAdapter

import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 我的礼品卡：按卡状态分页签，每个页签一个 MyGiftCardFragment，页签上显示张数
 */
class MyGiftCardListActivity : BaseNetActivity(), MyGiftCardTabContact.IView {

    // 先用本地页签占位，接口返回后更新张数
    private var tabs: List<MyGiftCardTabBean> = MyGiftCardTabBean.forgeryList()
    /**
     * Built once from the initial tabs. resultData keeps the tab order and size, so tabs and
     * fragments stay index-aligned.
     */
    private val fragments = tabs.map { MyGiftCardFragment.newInstance(it.cardStatus) }
    /**
     * lazy delays creation until initView first uses it, once the activity exists.
     */
    private val presenter by lazy { MyGiftCardTabPresenter(this) }
    private var tabProxy: TabProxy? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_my_gift_card_list, R.layout.title_default)
    }

    override fun initView() {
        super.initView()
        setTitleContent("我的礼品卡")
        // Registering with the lifecycle lets the presenter receive this activity's lifecycle
        // events.
        lifecycle.addObserver(presenter)
    }

    override fun initData() {
        super.initData()
        val viewPager = findViewById<ViewPager>(R.id.vp_gift_card_list)
        // Keeping every page alive means refreshStatusFragment can usually find a fragment with a
        // view for any tab.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = MeFragmentAdapter(supportFragmentManager, fragments, titles())

        tabProxy = TabProxyHelper.buildLineTabs(this, findViewById<MagicIndicator>(R.id.magic_gift_card_indicator), viewPager, titles())
        presenter.getMyCardTabList()
    }

    /**
     * Example: a tab with desc "Usable" and count 3 gives the title "Usable(3)".
     */
    private fun titles(): List<String> = tabs.map { "${it.cardDesc}(${it.cardCount})" }

    override fun resultData(results: MutableList<MyGiftCardTabBean>) {
        // 只更新与占位页签同状态的张数，页签个数不变
        tabs = tabs.map { tab -> results.firstOrNull { it.cardStatus == tab.cardStatus } ?: tab }
        tabProxy?.setTitleList(titles())
    }

    /**
     * 刷新某个状态的列表，并重新取页签张数
     */
    fun refreshStatusFragment(cardStatus: Int) {
        val index = tabs.indexOfFirst { it.cardStatus == cardStatus }
        val viewPager = findViewById<ViewPager>(R.id.vp_gift_card_list)
        val adapter = viewPager?.adapter
        if (index >= 0 && adapter != null) {
            // 重建后页面可能是系统恢复的实例，从适配器取当前实际挂载的页面
            adapter.startUpdate(viewPager)
            // Between startUpdate and finishUpdate, instantiateItem returns the fragment held for
            // that index; as? gives null for any other type.
            val fragment = adapter.instantiateItem(viewPager, index) as? MyGiftCardFragment
            adapter.finishUpdate(viewPager)
            // A fragment whose view does not exist yet is skipped.
            if (fragment != null && fragment.view != null) {
                fragment.onRefreshList()
            }
        }
        // Counts are fetched again even when cardStatus matched no tab.
        presenter.getMyCardTabList()
    }

    override fun onDestroy() {
        super.onDestroy()
        tabProxy?.destroy()
    }

    companion object {
        fun startMyGiftCardListPager(context: Context) {
            InternalIntent.internalStartActivity(context, MyGiftCardListActivity::class.java)
        }
    }
}
