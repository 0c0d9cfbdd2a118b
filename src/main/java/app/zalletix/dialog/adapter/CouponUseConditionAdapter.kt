package app.zalletix.dialog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import app.zalletix.R
import app.zalletix.entity.resulte.NewStoreClassificationEntity

/**
 * 优惠券可用商品分类的一、二级列表：组是一级分类，子项是它的 childCategory；选中的组和子项高亮。
 */
class CouponUseConditionAdapter(private val context: Context) : BaseExpandableListAdapter() {

    var list: List<NewStoreClassificationEntity> = ArrayList()
        set(value) {
            field = value
            // New data makes the old indices meaningless.
            selectGroup = -1
            selectChild = -1
            notifyDataSetChanged()
        }

    private var selectGroup = -1
    private var selectChild = -1

    /**
     * 选中一个一级分类，清除子项选中
     */
    fun dealSelectGroup(groupPosition: Int) {
        selectGroup = groupPosition
        selectChild = -1
        notifyDataSetChanged()
    }

    /**
     * 选中一个二级分类，同时选中它所在的组
     */
    fun dealSelectChild(groupPosition: Int, childPosition: Int) {
        selectGroup = groupPosition
        selectChild = childPosition
        notifyDataSetChanged()
    }

    override fun getGroupCount(): Int = list.size

    override fun getChildrenCount(groupPosition: Int): Int = list[groupPosition].childCategory?.size ?: 0

    override fun getGroup(groupPosition: Int): NewStoreClassificationEntity = list[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): NewStoreClassificationEntity =
        list[groupPosition].childCategory!![childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_coupon_use_group, parent, false)
        val name = view.findViewById<TextView>(R.id.tv_coupon_use_group)
        name.text = list[groupPosition].name
        name.setTextColor(context.resources.getColor(if (groupPosition == selectGroup) R.color.support_color else R.color.color_666666))
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_coupon_use_child, parent, false)
        val name = view.findViewById<TextView>(R.id.tv_coupon_use_child)
        name.text = getChild(groupPosition, childPosition).name
        val selected = groupPosition == selectGroup && childPosition == selectChild
        name.setTextColor(context.resources.getColor(if (selected) R.color.support_color else R.color.color_666666))
        return view
    }
}
