/*
 * Presenter that makes the coupon package page's network calls and forwards each success to the
 * matching CouponUseView callback. It observes the activity's lifecycle from construction until
 * onDestroy. Every request subscribes through a BDialogObserver built with this presenter and the
 * activity, and failures go to that observer's default handling. The customer id comes from
 * LoginManager at call time.
 */
package app.zalletix.zpage.coupon.buy

import androidx.appcompat.app.AppCompatActivity

import app.zalletix.common.LoginManager
import app.zalletix.common.MatchedStoreInfoHelper
import app.zalletix.common.base.BaseNPresenter
import app.zalletix.common.observable.BDialogObserver
import app.zalletix.entity.resulte.CouponPackageCheckBuyEntity
import app.zalletix.entity.resulte.CouponPackageInfoEntity
import app.zalletix.presenter.confirmorder.BuyCouponPackageModule
import app.zalletix.presenter.confirmorder.BuyCouponPackageOrderItems
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean
import app.zalletix.remote.NetFactory

class CouponPackageInfoPresenter(val view: CouponPackageInfoContact.CouponUseView, val activity: AppCompatActivity)
    : BaseNPresenter() {

    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * Unregisters after the base cleanup, so the activity no longer holds this presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity.lifecycle.removeObserver(this)
    }

    fun getCouponPackageInfo(couponPackageInfoId: String) {
        NetFactory.SERVICE_API.getCouponPackageInfo(LoginManager.getInstance().userInfo.customerId.toString(), couponPackageInfoId)
                .subscribe(object : BDialogObserver<CouponPackageInfoEntity>(this, activity) {
                    override fun onFail(errorCode: String?, errorMsg: String?): Boolean {
                        return super.onFail(errorCode, errorMsg)
                    }

                    override fun onSuccess(model: CouponPackageInfoEntity) {
                        view.couponPackageInfo(model)
                    }

                })
    }

    /**
     * isBuyCheck is not sent. It is only echoed to checkIsCanBuyResult, so the view can tell which
     * caller started the check.
     */
    fun checkIsCanBuyOfCouponPackage(couponPackageInfoId: String, isBuyCheck: Boolean = false) {
        NetFactory.SERVICE_API.checkIsCanBuyOfCouponPackage(LoginManager.getInstance().userInfo.customerId.toString(), couponPackageInfoId)
                .subscribe(object : BDialogObserver<CouponPackageCheckBuyEntity>(this, activity) {
                    override fun onFail(errorCode: String?, errorMsg: String?): Boolean {
                        return super.onFail(errorCode, errorMsg)
                    }

                    override fun onSuccess(model: CouponPackageCheckBuyEntity) {
                        view.checkIsCanBuyResult(model, isBuyCheck)
                    }

                })
    }

    fun submitOrder(entity: CouponPackageInfoEntity) {

        // Each coupon in couponList becomes one order item keyed by couponNo. A package with three
        // coupons yields three items, which are wrapped with the package id into a one-element
        // list.
        val orderItems = entity.couponList.map {
            BuyCouponPackageOrderItems(it.couponNo)
        }
        val couponPackageOrderBean = BuyCouponPackageModule(orderItems, entity.id.toString())

        NetFactory.SERVICE_API.submitCouponPackageOrder(arrayListOf(couponPackageOrderBean))
                .subscribe(object : BDialogObserver<ConfirmSuccessBean>(this, activity) {
                    override fun onFail(errorCode: String?, errorMsg: String?): Boolean {
                        return super.onFail(errorCode, errorMsg)
                    }

                    override fun onSuccess(model: ConfirmSuccessBean) {
                        view.submitOrderResult(model)
                    }

                })
    }

    /**
     * Requests a share poster QR code for the package; the returned string goes to sharePostQrcode
     * as its path.
     */
    fun couponPackagePostQrCode(couponPackageId: String){
        // channelNo falls back to an empty string when no matched store info is saved;
        // shareCustomerId is the logged-in customer.
        NetFactory.SERVICE_API.couponPackagePostQrCode(hashMapOf(
                "channelNo" to (MatchedStoreInfoHelper.INSTANCE.saveMatcherStoreInfo?.channelNo ?: ""),
                "shareCustomerId" to LoginManager.getInstance().userInfo.customerId,
                "couponPackageId" to couponPackageId,
                "type" to 12)).subscribe(object : BDialogObserver<String>(this, activity) {
            override fun onFail(errorCode: String?, errorMsg: String?): Boolean {
                return super.onFail(errorCode, errorMsg)
            }

            override fun onSuccess(model: String) {
                view.sharePostQrcode(model)
            }

        })
    }
}
