package app.zalletix.entity.resulte

/**
 * Money amounts are kept as decimal strings that default to "0". Type defaults to 1, a
 * full-reduction coupon.
 */
data class AwardCoupon(

        //	优惠券使用范围：1.全部，2商品，3类目，4品牌
        val commodityScopeType:Int=0,
        //优惠券名称
        val couponName:String="",
        //优惠券编号
        val couponNo:String="",
        //优惠金额
        val discountMoney:String="0",
        //满多少可退
        val requireMoney:String="0",
        //折扣
        val discount:String="0",
        //优惠劵类型：1.满减，2.折扣，3.无条件
        val type:Int=1,

        //商家优惠券续期新增参数开始

        // 优惠券有效期
        val useEndTime:String = "",
        // 是否有更多商家优惠券 1有 0没有
        val localCouponType:Int = 0
)
