package app.zalletix.entity.resulte

/**
 * @param receivedCoupons 已领取
 * @param unreceivedCouponsFOV 未领取
 */
data class ShopCartModuleCouponsEntity(
        val receivedCoupons:List<CouponNewVo>? = listOf(),
        val unreceivedCouponsFOV:List<CouponNewVo>? = listOf()
)
