/*
 * Groups a coupon send type, coupon details, optional guide infos and a hold status.
 */
package app.zalletix.entity.resulte

data class DistributeCouponsEntity(
    val couponSendTypeId:Int,
    val couponDetailResults:List<CouponNewVo>,
    val guideInfos:List<DisTributeCouponGuideInfo>? = null,
    val couponHoldStatus:Int
)
