/*
 * Provides a sticky tab strip for a vlayout list. StickyLayoutHelper keeps its single item pinned
 * while the list scrolls. The first bind builds a TabProxy over the layout's indicator view, using
 * the given titles, a title view that grows when selected and a fixed-width line indicator.
 * SupportStickBottomAdapter reads tabProxy to connect its ViewPager, so the pager is only tied to
 * the tabs once this item has been bound. A tab tap posts the tab's promotion id on AppEventBus
 * and tracks "assist_tab_click".
 */
package app.zalletix.zpage.zhuli.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.common.base.BaseObserver
import app.zalletix.common.event.AppEventBus
import app.zalletix.common.event.EventBusCode
import app.zalletix.entity.resulte.StartTimeScopePromotionBean
import app.zalletix.proxy.TabProxy
import app.zalletix.view.customeview.CustomerLinePagerIndicator
import app.zalletix.zpage.decoration.Decoration

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.belrotia.point.BPSDK

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class SupportStickAnchorAdapter(supportList: List<StartTimeScopePromotionBean?>, titles: ArrayList<String>) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built once, on the first bind, and kept for the adapter's lifetime; the private setter means
     * only this class creates it, while other adapters read it.
     */
    var tabProxy: TabProxy? = null
        private set


    /**
     * Indexed by tab position in the click observer, so its order must match titles.
     */
    private var mSupportList: List<StartTimeScopePromotionBean?> = supportList
    private val titles: List<String> = titles

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.view_support_active_stick_ancher, viewGroup, false)
        return StickAnchorHolder(itemView)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return StickyLayoutHelper()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, postion: Int) {
        // The null check makes the setup run once; later binds, including binds to a recycled
        // view, do nothing, so the proxy stays built on the first bound view.
        if (tabProxy == null) {
            val pagerTitleView = SelectBigPagerTitleView(holder.itemView.context)
            pagerTitleView.normalColor = Color.parseColor("#666666")
            pagerTitleView.selectedColor = Color.parseColor("#222222")
            // Sizes are raw pixels: 14 here and in onDeselected, 16 once a tab is selected.
            pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14f)
            pagerTitleView.setPadding(Decoration.getDp15(), 0, Decoration.getDp15(), 0)
            val indicator = CustomerLinePagerIndicator(holder.itemView.context)
            // In MODE_EXACTLY the line is drawn at lineWidth (18dp here) rather than at the
            // title's width.
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            indicator.setGradientColor(holder.itemView.context.resources.getColor(R.color.main_color))
            indicator.roundRadius = holder.itemView.context.resources.getDimension(R.dimen.dp_2)
            indicator.lineHeight = Decoration.getDistance(R.dimen.dp_3).toFloat()
            indicator.lineWidth = Decoration.getDistance(R.dimen.dp_18).toFloat()
            tabProxy = TabProxy.Builder()
                    .addContext(holder.itemView.context)
                    .addMagicIndicator(holder.itemView.findViewById(R.id.indicator))
                    .addIPagerTitleView(pagerTitleView)
                    .addIPagerIndicator(indicator)
                    .build()
            if (titles != null) {
                tabProxy?.setTitleList(titles)
            }
            // Posts SUPPORT_ACTIVE_ANCHOR_FRAGMENT_REFRESH with the promotion id of the clicked tab.
            // A position past the end of supportList throws, and so does a null entry, because of !!.
            tabProxy?.setTabOnClickObserver(object : BaseObserver<Int>() {
                override fun onNext(position: Int) {
                    super.onNext(position)
                    AppEventBus.getInstance().post(EventBusCode.SUPPORT_ACTIVE_ANCHOR_FRAGMENT_REFRESH, mSupportList[position]!!.promotionId)
                    BPSDK.getInstance().track(holder.itemView.context, "assist_tab_click")
                }
            })
        }
    }

    /**
     * One item: the sticky strip itself.
     */
    override fun getItemCount(): Int {
        return 1
    }

    internal inner class StickAnchorHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Switches a tab title between 14px plain and 16px fake-bold text as it is selected or
     * deselected; each override calls super first, so the base class's behaviour still runs.
     */
    inner class SelectBigPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {
        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 16f)
            paint.isFakeBoldText = true
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 14f)
            paint.isFakeBoldText = false
        }
    }


}
