/*
 * Holds award settings: a balance, a coupon list, two integers, and money amounts kept as strings.
 */
package app.zalletix.entity.resulte

import java.util.ArrayList

data class AwardConfigDto(
    val awardBalance: String? = null,
    val awardCouponList: ArrayList<AwardCoupon> = ArrayList(),
    val difDays: Int = 0,
    val num: Int = 0,
    val requireMoney: String = "0",
    val discountMoney: String? = null
    )
