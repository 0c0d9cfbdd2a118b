/*
 * Describes one coupon line in a coupon package order, defaulting to a single unit with no gifts.
 */
package app.zalletix.presenter.confirmorder

import app.zalletix.common.LoginManager
import app.zalletix.entity.resulte.ShoppingCartBean

/**
 * The shopping guide defaults to the logged-in customer's own ID, read when the item is built.
 */
data class BuyCouponPackageOrderItems(
        var couponNo: String,
        var shoppingGuide: String = LoginManager.getInstance().userInfo.customerId.toString(),
        val isLive: Int = 0,
        var quantity: Int = 1,
        var gifts: List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> = arrayListOf()
)
