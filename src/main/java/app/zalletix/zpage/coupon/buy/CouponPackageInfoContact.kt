/*
 * Contract between the coupon package page and its presenter: the view callbacks receive package
 * details, the buy-eligibility result, a share QR code path and the order submission result.
 */
package app.zalletix.zpage.coupon.buy

import app.zalletix.common.base.BaseView
import app.zalletix.entity.resulte.CouponPackageCheckBuyEntity
import app.zalletix.entity.resulte.CouponPackageInfoEntity
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean

interface CouponPackageInfoContact {
    interface CouponUseView : BaseView {
        fun couponPackageInfo(entity: CouponPackageInfoEntity)
        fun checkIsCanBuyResult(entity: CouponPackageCheckBuyEntity, isBuyCheck: Boolean)
        fun sharePostQrcode(qrCodePath: String)
        fun submitOrderResult(entity: ConfirmSuccessBean)

    }
}
