/*
 * Lazily created singleton that holds rule HTML between screens until it is cleared.
 */
package app.zalletix.zpage.coupon.buy

class CouponPackageJumpDataHelper private constructor() {
    var ruleContent: String? = null

    fun clear() {
        ruleContent = null
    }

    companion object {
        val instance: CouponPackageJumpDataHelper by lazy { CouponPackageJumpDataHelper() }
    }
}
