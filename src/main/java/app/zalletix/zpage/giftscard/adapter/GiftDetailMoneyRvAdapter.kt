/*
 * Binds gift-card face-value rows, each either unselected with a single add icon or selected with
 * a plus/minus stepper showing a quantity. Selection and quantity live on each
 * GiftDetailMoneyEntity: clicks change the item, and convert rebuilds the row from it on every
 * rebind. When a click first checks an item, notifyDataSetChanged rebinds all rows, and each
 * checked row then reports its money and quantity to the registered OnDissomeClickListener. Add
 * and plus clicks also hand this adapter to onItemAddClick.
 */
package app.zalletix.zpage.giftscard.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.zalletix.R
import app.zalletix.center.ToastCenter
import app.zalletix.common.utils.TextSizeUtils
import app.zalletix.entity.resulte.GiftDetailMoneyEntity

import com.belrotia.point.BPSDK
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GiftDetailMoneyRvAdapter : BaseQuickAdapter<GiftDetailMoneyEntity, BaseViewHolder>(R.layout.item_giftdetail_money) {


    /**
     * 面额数量变化的监听
     */
    private var mlistener: OnDissomeClickListener? = null

    interface OnDissomeClickListener {
        /**
         * 选中面额的数量变化
         * @param money 面额
         * @param num 数量
         */
        fun onDissomeClick(money: String,num: Int)
        /**
         * Called on every center-add or plus click, before the item is marked checked, with this
         * adapter as the argument.
         */
        fun onItemAddClick(adapter: BaseQuickAdapter<*, *>)
    }

    override fun convert(helper: BaseViewHolder, item: GiftDetailMoneyEntity?) {
        if (item == null)
            return
        val llMoney = helper.getView<LinearLayout>(R.id.ll_money)
        val addSubLayout = helper.getView<LinearLayout>(app.eldatix.hongtong.R.id.addSubLayout)
        val ivAddCenter = helper.getView<ImageView>(R.id.iv_add_center)
        val ivItemAdd = helper.getView<ImageView>(app.eldatix.hongtong.R.id.iv_item_add)
        val ivItemSub = helper.getView<ImageView>(R.id.iv_item_sub)
        val tvItemNum = helper.getView<TextView>(app.eldatix.hongtong.R.id.tv_item_num)
        helper.setText(R.id.tv_face_amount, TextSizeUtils.getTransferStrNewShare("¥" + item.money))
        if (item.isChecked) {
            llMoney.setBackgroundResource(R.drawable.bg_circle_support_color_radius8p)
            helper.setTextColor(R.id.tv_face_amount, mContext.resources.getColor(R.color.price_color))
            // A visible center icon on a checked item means this holder still shows the unselected
            // look, so it switches to the stepper and the count restarts at 1.
            if (ivAddCenter.visibility == View.VISIBLE) {
                ivAddCenter.visibility = View.GONE
                addSubLayout.visibility = View.VISIBLE
                item.quantity = 1
            }
            // A recycled holder may already show the stepper with another card's count.
            tvItemNum.text = "" + item.quantity
            // Each bind of a checked row reports money and quantity, so one notifyDataSetChanged
            // re-announces every checked row.
            if (null != mlistener) {
                mlistener!!.onDissomeClick(item.money, item.quantity)
            }
        } else {
            llMoney.setBackgroundResource(R.drawable.bg_circle_white_radius8)
            helper.setTextColor(R.id.tv_face_amount, mContext.resources.getColor(R.color.tv_color_b2))
            ivAddCenter.visibility = View.VISIBLE
            addSubLayout.visibility = View.GONE
            // Unchecked items are reset to 1, so a later check starts counting from one.
            item.quantity = 1
        }
        // The listeners are set again on each bind and capture this item, so a recycled holder
        // acts on the entity it now shows.
        ivAddCenter.setOnClickListener {
            BPSDK.getInstance().track(mContext, "gift-card-detail_card-amount_click")
            ivAddCenter.visibility = View.GONE
            addSubLayout.visibility = View.VISIBLE
            item.quantity = 1
            tvItemNum.text = "" + item.quantity
            mlistener!!.onItemAddClick(this)
            if (!item.isChecked) {
                item.isChecked = true
                notifyDataSetChanged()
            }
        }
        ivItemAdd.setOnClickListener {
            item.quantity++
            tvItemNum.text = "" + item.quantity
            mlistener!!.onItemAddClick(this)
            // Only the first click on an unchecked item triggers a full rebind; later plus clicks
            // just update the number in place.
            if (!item.isChecked) {
                item.isChecked = true
                notifyDataSetChanged()
            }
        }
        ivItemSub.setOnClickListener {
            // A checked row cannot drop below 1. An unchecked row at 1 falls back to the add icon,
            // and its quantity then drops to 0.
            if (item.quantity == 1 && item.isChecked) {
                ToastCenter.init().showCenter("不能再少啦")
                return@setOnClickListener
            } else if (item.quantity == 1) {
                addSubLayout.visibility = View.GONE
                ivAddCenter.visibility = View.VISIBLE
            }
            item.quantity--
            tvItemNum.text = "" + item.quantity
            // Quantity changes on unchecked rows are not reported.
            if (item.isChecked) {
                mlistener?.onDissomeClick(item.money, item.quantity)
            }
        }
    }

    fun setOnDissomeClickListener(listener: OnDissomeClickListener) {
        this.mlistener = listener

    }

}
