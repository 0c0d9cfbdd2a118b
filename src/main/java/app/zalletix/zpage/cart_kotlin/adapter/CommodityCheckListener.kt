/*
 * Handles check changes on a cart row whose item is below its starting purchase count. Any change,
 * checked or not, shows a toast and forces the row's check box back to unchecked with the
 * unchecked icon.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.widget.CheckBox
import android.widget.CompoundButton

import app.zalletix.R
import app.zalletix.center.ToastCenter

/**
 * 商品点击事件监听
 *
 */
class CommodityCheckListener(val holder: CartCommodityAdapter.CartCommodityViewHolder) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        ToastCenter.init().showCenter("存在商品未达起购数量、无法结算")
        holder.itemView!!.findViewById<CheckBox>(R.id.check).isChecked = false
        holder.itemView!!.findViewById<CheckBox>(R.id.check).setButtonDrawable(R.drawable.icon_check_false)

    }
}
