/*
 * Deletes the cart entries behind one row once the delete dialog is confirmed. It gathers item ids
 * and hands them to the adapter's presenter in a single deleteShopCartItems call. Nothing is sent
 * unless both the presenter and the row list exist. The position is fixed at construction, so it
 * must still index adapter.mList when the user confirms.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog

import java.util.ArrayList

class ItemMenuDeleteListener(private val adapter: CartCommodityAdapter, private val position: Int) : ShopCartDeleteDialog.OnDeleteViewClickListener {
    override fun onDeleteClick() {
        if (adapter.cartNPresenter != null && adapter.mList != null) {
            val commodityIds: MutableList<String> = ArrayList()
            // A combination row (itemType 2) deletes every item under its combinationId, and an
            // unknown combinationId sends an empty list.
            if (adapter.mList[position].itemType == 2) {//拼装商品
                val compItems = adapter.mCombinationItems[adapter.mList[position].combinationId]

                compItems?.forEach {
                    commodityIds.add(it.itemId)
                }
            } else {
                commodityIds.add(adapter.mList[position].itemId)
            }

            adapter.cartNPresenter?.deleteShopCartItems(commodityIds)
        }
    }
}
