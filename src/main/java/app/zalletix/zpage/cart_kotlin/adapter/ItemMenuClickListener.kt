/*
 * Handles a tap on a cart row's swipe-menu button. It closes the menu and creates the adapter's
 * shared ShopCartDeleteDialog on first use. It titles the dialog for either a combination row or a
 * single item, and arms it with an ItemMenuDeleteListener for this row's position. Because the
 * dialog is shared, each tap replaces the listener set by any earlier one.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog

import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuBridge

class ItemMenuClickListener(private val adapter: CartCommodityAdapter, private val context: Context, private val holder: RecyclerView.ViewHolder, private val position: Int) : OnItemMenuClickListener {
    override fun onItemClick(menuBridge: SwipeMenuBridge, menuPosition: Int) {
        menuBridge.closeMenu()
        if (adapter.mCartDeleteDialog == null) {
            adapter.mCartDeleteDialog = ShopCartDeleteDialog(context)
        }

        if (holder is CartCommodityAdapter.CartCombinationViewHolder) {
            adapter.mCartDeleteDialog?.setTitleStr("是否删除该套餐?")
        } else {
            adapter.mCartDeleteDialog?.setTitleStr("您确认删除购物车商品么?")
        }

        adapter.mCartDeleteDialog!!.setListener(ItemMenuDeleteListener(adapter, position))

        // The isShowing check keeps show from being called again on a dialog that is already
        // visible.
        if (!adapter.mCartDeleteDialog!!.isShowing) {
            adapter.mCartDeleteDialog!!.show()
        }
    }
}
