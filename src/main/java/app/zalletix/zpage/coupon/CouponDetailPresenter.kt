/*
 * Fetches an offline coupon by its detail number and hands it to the view. The presenter adds
 * itself as an observer of the activity's lifecycle when it is constructed. The request runs
 * through a dialog observer bound to this presenter and activity. A null model is dropped without
 * calling the view.
 */
package app.zalletix.zpage.coupon

import androidx.appcompat.app.AppCompatActivity

import app.zalletix.common.base.BaseNPresenter
import app.zalletix.common.observable.BDialogObserver
import app.zalletix.entity.resulte.CouponNewVo
import app.zalletix.remote.NetFactory

/**
 *  线下券详情
 **/
class CouponDetailPresenter(
        val view: CouponDetailContact.CouponDetailView,
        val activity: AppCompatActivity) : BaseNPresenter(), CouponDetailContact.Presenter {

    init {
        activity.lifecycle.addObserver(this)
    }


    override fun getCouponInfoByDetailNo(detailNo: String) {
        NetFactory.SERVICE_API.getOffLineCouponInfo(hashMapOf("couponDetailNo" to detailNo))
                .subscribe(object : BDialogObserver<CouponNewVo>(this, activity) {
                    override fun onSuccess(model: CouponNewVo?) {
                        model?.let { view.couponInfo(it) }
                    }
                })
    }


}
