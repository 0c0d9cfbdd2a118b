/*
 * Opens the product detail page for a gift shown under a cart item when it is tapped. A gift whose
 * storeCommodityId is null or empty does nothing.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View

import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.zpage.decoration.DecorationClickProxy

class GiftClickListener(val giftBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean, val context: Context) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!TextUtils.isEmpty(giftBean.storeCommodityId)) {
            DecorationClickProxy.getInstance().jumpProDetail(context, giftBean.storeCommodityId)
        }
    }
}
