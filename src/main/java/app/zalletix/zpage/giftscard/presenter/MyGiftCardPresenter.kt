/*
 * Pages through the customer's gift cards for one card status, ten per page. It keeps the current
 * page number and the last reported total between calls.
 */
package app.zalletix.zpage.giftscard.presenter

import app.zalletix.common.LoginManager
import app.zalletix.common.base.BaseNPresenter
import app.zalletix.common.observable.BSuccessObserver
import app.zalletix.entity.resulte.MyGiftCardBean
import app.zalletix.entity.resulte.MyGiftCardListBean
import app.zalletix.remote.NetFactory
import app.zalletix.zpage.giftscard.contract.MyGiftCardContact

class MyGiftCardPresenter(private val view: MyGiftCardContact.IView , private val cardStatus : Int) : BaseNPresenter(), MyGiftCardContact.IPresenter {

    private var pageIndex = 1
    private val pageSize = 10
    var tatal = 0
    /**
     * True only while the last requested page is the first, for example right after a refresh.
     */
    val isRefresh
        get() = pageIndex == 1

    override fun getMyCardList(isRefresh: Boolean) {
        // The page moves before the request is sent, so a load-more from page 2 asks for page 3.
        if (isRefresh) pageIndex = 1 else pageIndex++
        NetFactory.SERVICE_API.getMyGiftCardList(mapOf("pageNum" to pageIndex, "pageSize" to pageSize, "cardStatus" to cardStatus
                , "customerId" to (LoginManager.getInstance().userInfo?.customerId?.toString() ?: "")))
            .subscribe(object : BSuccessObserver<MyGiftCardListBean>(this) {

                override fun onSuccess(model: MyGiftCardListBean?) {
                    // A null response reads as total 0 and an empty list, so the view always
                    // receives a list it can modify.
                    tatal = model?.total ?: 0
                    val list: List<MyGiftCardBean> = model?.list ?: emptyList()
                    view.resultData(list.toMutableList())
                }

                override fun onError(e: Throwable) {
                    // Roll back the page advanced for this failed load-more request
                    if (!isRefresh) pageIndex--
                    view.onError(e.message)
                }
            })
    }
}
