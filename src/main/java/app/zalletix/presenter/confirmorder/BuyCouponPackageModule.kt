/*
 * Holds the request data for buying a coupon package. Every field except the items and the package
 * ID has a default taken from shared app state.
 */
package app.zalletix.presenter.confirmorder

import app.zalletix.common.App
import app.zalletix.common.LoginManager
import app.zalletix.common.MatchedStoreInfoHelper

/**
 * Default arguments are evaluated on each construction, so the location and store match the state
 * at that moment. The store ID and channel number become empty strings when no matched store info
 * exists.
 */
data class BuyCouponPackageModule(
        val orderItems: List<BuyCouponPackageOrderItems>,
        val couponPackageId: String,
        var customerId: String = LoginManager.getInstance().userInfo.customerId.toString(),
        val lat: String = App.getContext().customerLat.toString(),
        val lng: String = App.getContext().customerLng.toString(),
        val orderSource: Int = 4,
        val orderType: Int = 14,
        val storeId: String = MatchedStoreInfoHelper.INSTANCE.saveMatcherStoreInfo?.storeId ?: "",
        val channelNo: String = MatchedStoreInfoHelper.INSTANCE.saveMatcherStoreInfo?.channelNo ?: ""
)
