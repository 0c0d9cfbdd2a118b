/*
 * Applies a quantity chosen in CartNumDialog. The row's tv_item_num shows the new number at once,
 * and then the adapter is asked to save it for the item's store.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.widget.TextView

import app.zalletix.R
import app.zalletix.zpage.cartnew.widget.CartNumDialog

class QuantityOkClickListener(val outer: QuantityClickListener) : CartNumDialog.OnOKClickListener {
    override fun onOkClick(num: Int) {
        outer.holder.itemView!!.findViewById<TextView>(R.id.tv_item_num).text = num.toString()
        outer.adapter.modifyCartShopCount(outer.itemsBean?.itemId, num, outer.itemsBean!!.storeId)
    }
}
