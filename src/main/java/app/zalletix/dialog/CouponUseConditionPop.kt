/*
 * Shows a popup for choosing a category from up to three levels: groups and their children in an
 * ExpandableListView, and a third level in a RecyclerView beneath it. A group tap expands that
 * group and collapses all others, marks it selected and fills the third list. A child tap marks
 * the child selected and fills the third list from that child. Whenever the picked node has no
 * deeper level, onClassificationCallBack receives its name and code. bindData and the callback
 * setter use adapters created in initView, so they must run after it.
 */
package app.zalletix.dialog

import android.app.Activity
import android.view.View
import android.widget.ExpandableListView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.dialog.adapter.CouponUseConditionAdapter
import app.zalletix.dialog.adapter.CouponUseThirdAdapter
import app.zalletix.entity.resulte.NewStoreClassificationEntity
import app.zalletix.listener.OnClassificationCallBack
import app.draleria.bussinessutils.base.BasePopupWindow

class CouponUseConditionPop(val activity: Activity) : BasePopupWindow(activity, R.layout.pop_coupon_use_condition, 0, false),
        ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupExpandListener {

    private lateinit var expandableListView: ExpandableListView
    private lateinit var couponUseThirdAdapter: CouponUseThirdAdapter
    private lateinit var couponUseConditionAdapter: CouponUseConditionAdapter


    override fun initListener() {
    }

    override fun initView() {
        expandableListView = contentView.findViewById(R.id.expandableListView)
        var thirdRecyclerView = contentView.findViewById<RecyclerView>(R.id.thirdRecyclerView)
        var thirdLayoutManager = LinearLayoutManager(activity)
        thirdLayoutManager.orientation = RecyclerView.VERTICAL
        thirdRecyclerView.layoutManager = thirdLayoutManager

        couponUseThirdAdapter = CouponUseThirdAdapter()
        thirdRecyclerView.adapter = couponUseThirdAdapter

        couponUseConditionAdapter = CouponUseConditionAdapter(mContext)
        expandableListView.setAdapter(couponUseConditionAdapter)
        expandableListView.setOnGroupClickListener(this)
        expandableListView.setOnChildClickListener(this)
        expandableListView.setOnGroupExpandListener(this)
    }

    fun bindData(list: List<NewStoreClassificationEntity>) {
        couponUseConditionAdapter.list = list
    }

    /**
     * Returns true to consume the click, so the list's own expand and collapse handling does not
     * also run. Expansion here skips the animation.
     */
    override fun onGroupClick(expandableListView: ExpandableListView, v: View, groupPosition: Int, id: Long): Boolean {
        if (!expandableListView.isGroupExpanded(groupPosition)) {
            expandableListView.expandGroup(groupPosition, false)

            //设置选中的Group数据
            couponUseConditionAdapter.dealSelectGroup(groupPosition)

            // Child 0 stands in for the selection, so expanding a group with children [A, B] shows
            // A's third level, or reports A itself if A has none.
            dealThirdAdapterData(groupPosition, 0)
        } else {
            expandableListView.collapseGroup(groupPosition)
        }
        return true
    }

    /**
     * The setter also passes the callback to the third-level adapter, so picks in that list arrive
     * through the same callback.
     */
    var onClassificationCallBack: OnClassificationCallBack? = null
        set(value) {
            field = value
            couponUseThirdAdapter.onClassificationCallBack = value
        }

    override fun onChildClick(parent: ExpandableListView, v: View, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        //设置选中的child数据
        couponUseConditionAdapter.dealSelectChild(groupPosition, childPosition)

        dealThirdAdapterData(groupPosition, childPosition)
        // Returns false, so the list's default child-click handling still runs.
        return false
    }

    private fun dealThirdAdapterData(groupPosition: Int, childPosition: Int) {
        // A group with no children uses its own nextCategory as the third level. If that is empty
        // too, the group itself is the final pick.
        var thirdData = if (couponUseConditionAdapter.list[groupPosition].childCategory == null || couponUseConditionAdapter.list[groupPosition].childCategory!!.isEmpty()) {
            var nextCategory = couponUseConditionAdapter.list[groupPosition].nextCategory
            if (nextCategory == null || nextCategory.isEmpty()) {
                onClassificationCallBack?.onSelect(couponUseConditionAdapter.list[groupPosition].name, couponUseConditionAdapter.list[groupPosition].categoryCode)
            }
            nextCategory
        } else {
            val childCategory = couponUseConditionAdapter.list[groupPosition].childCategory
            // childPosition must be a valid index into this group's children.
            val nextCategory = childCategory!![childPosition].childCategory
            if (nextCategory == null || nextCategory.isEmpty()) {
                onClassificationCallBack?.onSelect(childCategory!![childPosition].name, childCategory!![childPosition].categoryCode)
            }
            nextCategory
        }

        // A null or empty next level clears the third list with a new empty list instead of
        // leaving the previous group's items.
        if (thirdData == null || thirdData.isEmpty()) {
            couponUseThirdAdapter.list = ArrayList()
        } else {
            couponUseThirdAdapter.list = thirdData
        }
    }

    /**
     * Collapses every other group each time one expands. This applies to both the code-driven
     * expand in onGroupClick and any other expand.
     */
    override fun onGroupExpand(groupPosition: Int) {
        var myListAdapter = expandableListView.getExpandableListAdapter();
        var groupCount = myListAdapter.getGroupCount();
        run {
            var i = 0
            while (i < groupCount) {
                if (i != groupPosition) {
                    expandableListView.collapseGroup(i);
                }
                i++
            }
        }
    }
}
