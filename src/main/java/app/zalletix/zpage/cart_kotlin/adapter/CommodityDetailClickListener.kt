/*
 * Opens the product detail page for a cart item when it is tapped. It passes the item's
 * storeCommodityId, as a string, to DecorationClickProxy.jumpProDetail.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.content.Context
import android.view.View

import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.zpage.decoration.DecorationClickProxy

/**
 * 商品详情页
 *
 */
class CommodityDetailClickListener(private val context: Context, private val itemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean?) : View.OnClickListener {
    override fun onClick(view: View) {
        DecorationClickProxy.getInstance().jumpProDetail(context, Integer.valueOf(itemsBean!!.storeCommodityId).toString() + "")
    }
}
