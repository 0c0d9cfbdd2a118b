/*
 * Pairs a view that receives one coupon with a presenter that fetches it by detail number.
 */
package app.zalletix.zpage.coupon

import app.zalletix.entity.resulte.CouponNewVo

interface CouponDetailContact {

    interface CouponDetailView {
        fun couponInfo(couponNewVo:CouponNewVo)
    }

    interface Presenter {
        fun getCouponInfoByDetailNo(detailNo: String)
    }
}
