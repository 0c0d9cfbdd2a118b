/*
 * Backs a two-level expandable list: each list entry is a group, and its childCategory items are
 * the children. The selection lives in selectGroup and selectChild, where -1 means none.
 * dealSelectGroup picks a group and clears the child, and dealSelectChild sets both. Each call
 * redraws everything, and getGroupView and getChildView pick the highlight color from those two
 * indexes. Assigning list resets the selection.
 */
package app.zalletix.dialog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.zalletix.R
import app.zalletix.entity.resulte.NewStoreClassificationEntity

/**
 * 券可用商品分类的前两级: 一级分类为组，其 childCategory 为子项；选中的组和子项高亮。
 */
class CouponUseConditionAdapter(private val context: Context) : BaseExpandableListAdapter() {

    /**
     * Assigning a list also triggers a full redraw.
     */
    var list: List<NewStoreClassificationEntity> = ArrayList()
        set(value) {
            field = value
            // A new list clears the old selection, whose indexes no longer apply.
            selectGroup = -1
            selectChild = -1
            notifyDataSetChanged()
        }

    /**
     * -1 never equals a real position, so nothing is highlighted until one of the deal methods
     * runs.
     */
    private var selectGroup = -1
    private var selectChild = -1

    /**
     * 选中一级分类，子项选择清空
     */
    fun dealSelectGroup(groupPosition: Int) {
        selectGroup = groupPosition
        // Example: after dealSelectChild(2, 1), calling dealSelectGroup(3) highlights group 3's
        // header and no child at all.
        selectChild = -1
        notifyDataSetChanged()
    }

    /**
     * Sets the group as well, so the parent header is highlighted along with the child. Example:
     * dealSelectChild(1, 0) colors group 1 and its first child; child 0 of group 2 stays grey
     * because the group index differs.
     */
    fun dealSelectChild(groupPosition: Int, childPosition: Int) {
        selectGroup = groupPosition
        selectChild = childPosition
        notifyDataSetChanged()
    }

    override fun getGroupCount(): Int = list.size

    /**
     * A null childCategory counts as zero children.
     */
    override fun getChildrenCount(groupPosition: Int): Int = list[groupPosition].childCategory?.size ?: 0

    override fun getGroup(groupPosition: Int): Any = list[groupPosition]

    /**
     * Uses !! on childCategory, so it only holds for indexes below getChildrenCount.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any = list[groupPosition].childCategory!![childPosition]

    /**
     * Ids are plain positions and hasStableIds is false. A child id repeats across groups; for
     * example, the first child of every group has id 0.
     */
    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // Reuses convertView when given. The text and color are set on every call, so a recycled
        // view never keeps another group's state.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_coupon_use_condition_group, parent, false)
        val name = view.findViewById<TextView>(R.id.tv_condition_group)
        val arrow = view.findViewById<TextView>(R.id.tv_condition_group_arrow)
        name.text = list[groupPosition].name
        name.setTextColor(color(groupPosition == selectGroup))
        // 只有有子分类的组显示展开箭头
        arrow.text = when {
            getChildrenCount(groupPosition) == 0 -> ""
            // An expanded group shows ▲ and a collapsed one shows ▼.
            isExpanded -> "▲"
            else -> "▼"
        }
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_coupon_use_condition_child, parent, false)
        val name = view.findViewById<TextView>(R.id.tv_condition_child)
        name.text = list[groupPosition].childCategory!![childPosition].name
        // Both indexes must match. Child 0 of an unselected group is not colored even when
        // selectChild is 0.
        name.setTextColor(color(groupPosition == selectGroup && childPosition == selectChild))
        return view
    }

    /**
     * Uses support_color for selected items and color_666666 for all others.
     */
    private fun color(selected: Boolean): Int =
            ContextCompat.getColor(context, if (selected) R.color.support_color else R.color.color_666666)
}
