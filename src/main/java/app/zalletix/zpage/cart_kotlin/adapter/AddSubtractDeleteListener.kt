/*
 * Confirms a deletion begun by AddSubtractClickListener. When the dialog's delete is clicked, it
 * sends that listener's item and the shared count, which is zero, to modifyCartShopCount.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog

import kotlin.jvm.internal.Ref

class AddSubtractDeleteListener(val outer: AddSubtractClickListener, val currentNum: Ref.IntRef) : ShopCartDeleteDialog.OnDeleteViewClickListener {
    override fun onDeleteClick() {
        outer.adapter.modifyCartShopCount(outer.itemsBean?.itemId, currentNum.element, outer.itemsBean!!.storeId)
    }

}
