/*
 * Hosts a ViewPager of SupportAnchorFragment pages as one full-width item below the sticky tab
 * strip. init creates all the fragments up front, one per promotion bean, pairing each bean with
 * the timeList entry at the same index. Each bind gives the pager the height passed in, connects
 * it to the anchor adapter's TabProxy and sets a new AnchorPagerAdapter over the same fragment
 * list. Tabs and pages only stay aligned because both are built from the same promotion list in
 * the same order.
 */
package app.zalletix.zpage.zhuli.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.zalletix.R
import app.zalletix.entity.resulte.StartTimeScopePromotionBean
import app.zalletix.zpage.decoration.adapter.AnchorPagerAdapter
import app.zalletix.zpage.zhuli.fragment.SupportAnchorFragment

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class SupportStickBottomAdapter(height: Int, fragmentManager: FragmentManager, anchorAdapter: SupportStickAnchorAdapter, datas: List<StartTimeScopePromotionBean?>, timeList: List<String?>) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private var mFragmentManager: FragmentManager = fragmentManager
    private var mAnchorAdapter: SupportStickAnchorAdapter = anchorAdapter
    private var mDatas: List<StartTimeScopePromotionBean?> = datas
    private var anchorPagerAdapter: AnchorPagerAdapter? = null
    private var fragmentList: ArrayList<Fragment> = ArrayList()
    /**
     * Pixel height applied to the ViewPager on every bind.
     */
    private var calculateHeight = height
    private var mTimeList: List<String?> = timeList


    init {
        if (mAnchorAdapter!=null){
            // Each index i reads both lists, so timeList needs at least as many entries as datas
            // and no bean may be null. For example, 3 beans and 3 times give 3 fragments.
            for (i in mDatas.indices) {
                fragmentList.add(SupportAnchorFragment.newInstance(mDatas[i]!!.promotionId, mDatas[i]!!.storeCommodityIds, mTimeList[i]))
            }
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.view_decoration_stick_bottom, viewGroup, false)
        return StickyBottomHolder(itemView)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewPager = holder.itemView.findViewById<ViewPager>(R.id.viewPager)
        // These params are ConstraintLayout params, so the layout must place viewPager directly
        // inside a ConstraintLayout.
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, calculateHeight)
        viewPager.layoutParams = layoutParams
        if (mAnchorAdapter != null) {
            // If the anchor adapter has not been bound yet, tabProxy is null and this call is
            // skipped, leaving the pager without tabs.
            mAnchorAdapter.tabProxy?.bind(viewPager)
            // A new pager adapter is made on each bind, but it wraps the same fragmentList, so no
            // fragments are created again.
            anchorPagerAdapter = AnchorPagerAdapter(mFragmentManager, fragmentList)
            // Setting the limit to the page count keeps every page alive. With 5 promotions the
            // limit is 5, so swiping between tabs never destroys a page.
            viewPager.offscreenPageLimit = mDatas.size
            viewPager.adapter = anchorPagerAdapter
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    internal class StickyBottomHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
