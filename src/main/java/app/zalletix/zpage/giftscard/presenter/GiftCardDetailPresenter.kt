/*
 * Implements the detail contract by turning each presenter call into one remote request. A
 * successful response goes unchanged to the view, and nothing is kept between calls.
 */
package app.zalletix.zpage.giftscard.presenter

import android.app.Activity

import app.zalletix.common.base.BaseNPresenter
import app.zalletix.common.observable.BDialogObserver
import app.zalletix.common.observable.BSuccessObserver
import app.zalletix.entity.resulte.GiftOrderModule
import app.zalletix.entity.resulte.MyGiftCardDetailBean
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean
import app.zalletix.remote.NetFactory

class GiftCardDetailPresenter(val view: GiftCardDetailContact.IView) : BaseNPresenter() , GiftCardDetailContact.IPresenter{


    override fun getMyCardDetail(cardTemplateId: String, customerId: String, channelNo: String) {
        NetFactory.SERVICE_API.getMyGiftCardDetail(cardTemplateId ,customerId ,channelNo)
            .subscribe(object : BSuccessObserver<MyGiftCardDetailBean>(this){
                override fun onSuccess(model: MyGiftCardDetailBean) {
                    view.resultData(model)
                }
            })
    }

    override fun sumitOrders(platinumModule: List<GiftOrderModule>? , activity: Activity) {
        // The order list may be null and is passed to the request as given.
        NetFactory.SERVICE_API.submitGiftOrder(platinumModule)
            .subscribe(object : BDialogObserver<ConfirmSuccessBean>(this ,activity){
                override fun onSuccess(model: ConfirmSuccessBean) {
                    view.submitSuccess(model)
                }
            })
    }
}
