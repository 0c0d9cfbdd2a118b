/*
 * Opens a CartNumDialog for entering a new quantity, seeded with the number currently shown in the
 * row's tv_item_num. Its OK button hands the chosen number to QuantityOkClickListener, which
 * updates the row and the cart.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.view.View
import android.widget.TextView

import app.zalletix.R
import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.zpage.cartnew.widget.CartNumDialog

/**
 * 修改数量
 *
 */
class QuantityClickListener(val adapter: CartCommodityAdapter, val holder: CartCommodityAdapter.CartCommodityViewHolder, val itemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean?) : View.OnClickListener {
    override fun onClick(v: View) {
        // Integer.parseInt throws NumberFormatException if the shown text is not a plain integer.
        val cartNumDialog = CartNumDialog.newInstance(holder.itemView.context, itemsBean, Integer.parseInt(holder.itemView.findViewById<TextView>(R.id.tv_item_num).text.toString()))
        cartNumDialog.setOnOKClickListener(QuantityOkClickListener(this))

        cartNumDialog.show()
    }
}
