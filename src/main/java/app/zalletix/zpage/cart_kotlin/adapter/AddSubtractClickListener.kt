/*
 * Lowers a cart item's quantity by one on tap, taking the number shown in tv_item_num as the
 * current count. A count at or below the starting purchase count raises a toast instead. A count
 * that would reach zero opens the adapter's delete dialog rather than saving.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.view.View
import android.widget.TextView

import app.zalletix.R
import app.zalletix.center.ToastCenter
import app.zalletix.entity.resulte.ShoppingCartBean

import kotlin.jvm.internal.Ref

class AddSubtractClickListener(val adapter: CartCommodityAdapter,
                               val holder: CartCommodityAdapter.CartCommodityViewHolder,
                               val finalInitPurchasesNum: Int,
                               val itemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean?) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentNum = Ref.IntRef()
        currentNum.element = Integer.parseInt(holder.itemView!!.findViewById<TextView>(R.id.tv_item_num).text.toString())

        // Example: with finalInitPurchasesNum 2, a shown 3 becomes 2 and is saved, while a shown 2
        // only raises the toast.
        if (currentNum.element <= finalInitPurchasesNum) {
            ToastCenter.init().showCenter("当前商品低于起购件数,无法减少")
            return
        }
        currentNum.element--
        if (currentNum.element < 0) return

        // Zero is reached only when finalInitPurchasesNum is below 1 and the shown count is 1. If
        // the adapter has no delete dialog yet, nothing happens.
        if (currentNum.element == 0) {
            //如果是0删除弹框
            if (adapter.mCartDeleteDialog != null) {

                // Passing the shared Ref lets the delete listener read the zero count when the
                // user confirms.
                adapter.mCartDeleteDialog!!.setListener(AddSubtractDeleteListener(this, currentNum))

                if (!(adapter.mCartDeleteDialog!!.isShowing)) {
                    adapter.mCartDeleteDialog!!.show()
                }
            }

        } else {
            adapter.modifyCartShopCount(itemsBean?.itemId, currentNum.element, itemsBean!!.storeId)
        }
    }
}
