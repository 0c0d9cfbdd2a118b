/*
 * Fetches the customer's gift card tabs for the matched store channel. It gives the view a mutable
 * list, or the error message if the request fails.
 */
package app.zalletix.zpage.giftscard.presenter

import app.zalletix.common.LoginManager
import app.zalletix.common.MatchedStoreInfoHelper
import app.zalletix.common.base.BaseNPresenter
import app.zalletix.common.observable.BSuccessObserver
import app.zalletix.entity.resulte.MyGiftCardTabBean
import app.zalletix.remote.NetFactory
import app.zalletix.zpage.giftscard.contract.MyGiftCardTabContact

class MyGiftCardTabPresenter(private val view: MyGiftCardTabContact.IView) : BaseNPresenter(), MyGiftCardTabContact.IPresenter {

    override fun getMyCardTabList() {
        // A missing channel or customer id is sent as an empty string, and the request still goes
        // out.
        NetFactory.SERVICE_API.getMyGiftCardTabList(MatchedStoreInfoHelper.INSTANCE.channelNo ?: ""
                , LoginManager.getInstance().userInfo?.customerId?.toString() ?: "").subscribe(object : BSuccessObserver<List<MyGiftCardTabBean>>(this) {
            override fun onSuccess(model: List<MyGiftCardTabBean>?) {
                // A null response becomes an empty list, so the view always gets a list.
                val list: List<MyGiftCardTabBean> = model ?: emptyList()
                view.resultData(list.toMutableList())
            }

            override fun onError(e: Throwable) {
                // Only the message is forwarded, and the observer's own onError is not called
                // here.
                view.onError(e.message)
            }
        })
    }
}
