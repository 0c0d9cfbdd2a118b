/*
 * Holds one invite-new promotion record as an immutable value of counts, times, reward amounts and
 * pictures, with equality, copy and toString generated by the data class.
 */
package app.zalletix.entity.resulte

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and omitted
 * fields fall back to empty text, zero, or "0" for the price and count strings.
 */
data class InviteNewActiveInfoEntity(
    val awardConfigDtos: List<AwardConfigDto> = emptyList(),
    val channelId: Int = 0,
    val endTime: String = "",
    val finishCount: Int = 0,
    val invalidCount: Int = 0,
    val limitNum: Int = 0,
    val promotionId: Int = 0,
    val promotionName: String = "",
    val promotionNo: String = "",
    val promotionRule: String = "",
    val sharedAwardPrice: String = "0",
    val sharedIsAwardDiscountCoupon: Boolean = false,
    val sharingAwardPrice: String = "0",
    val startTime: String = "",
    val status: Int = 1,
    val totalAwardPrice: String = "0",
    val totalBalancePrice: String = "0",
    val totalCouponPrice: String = "0",
    val totalCouponCount: String = "0",
    val type: Int = 100,
    val waitingCount: Int = 0,
    val bannerPic: String = "",
    val sharePic: String = ""
)
