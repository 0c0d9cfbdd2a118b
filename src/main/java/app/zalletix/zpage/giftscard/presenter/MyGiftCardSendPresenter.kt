/*
 * Backs the screen that shows one gift card and sends it as a gift, with both requests keyed by
 * the card number fixed at construction. Each request first shows the view's loading dialog, then
 * hides it on success or error. sendCard also records the id it sends, so the id can be read
 * afterwards.
 */
package app.zalletix.zpage.giftscard.presenter

import app.zalletix.common.LoginManager
import app.zalletix.common.MatchedStoreInfoHelper
import app.zalletix.common.base.BaseNPresenter
import app.zalletix.common.observable.BSuccessObserver
import app.zalletix.entity.resulte.MyGiftCardSendDetailBean
import app.zalletix.entity.resulte.MyGiftCardSendResultBean
import app.zalletix.remote.NetFactory
import app.zalletix.zpage.giftscard.contract.MyGiftCardSendContact

class MyGiftCardSendPresenter(private val cardNo: String, private val view: MyGiftCardSendContact.IView)
    : BaseNPresenter(), MyGiftCardSendContact.IPresenter {

    /**
     * Empty until sendCard runs, then holds the id of the latest send. Only this class can change
     * it.
     */
    var sendId = ""
        private set

    override fun getCardDetails() {
        view.showLoadingDialog()
        NetFactory.SERVICE_API.getMyGiftCardDetails(cardNo, LoginManager.getInstance().userInfo?.customerId?.toString() ?: "")
            .subscribe(object : BSuccessObserver<MyGiftCardSendDetailBean>(this) {
                override fun onSuccess(model: MyGiftCardSendDetailBean?) {
                    view.hintLoadingDialog()
                    // A null detail still hides the dialog but passes nothing on to the view.
                    model?.let { view.cardDetails(it) }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.hintLoadingDialog()
                    view.onError(e.message)
                }
            })
    }

    override fun sendCard(cardMessage: String) {
        view.showLoadingDialog()
        // Send id is built from customer id, card number and current time
        sendId = "${LoginManager.getInstance().userInfo?.customerId ?: ""}$cardNo${System.currentTimeMillis()}"
        // The sendId built above travels with the card, message and channel. For example, customer
        // 42, card C1 and time 1700000000000 give 42C11700000000000. A missing channel or customer
        // is sent as an empty string.
        NetFactory.SERVICE_API.giftCardSend(mapOf("cardNo" to cardNo, "cardMessage" to cardMessage, "channelNo" to (MatchedStoreInfoHelper.INSTANCE.channelNo ?: "")
                , "customerId" to (LoginManager.getInstance().userInfo?.customerId ?: ""), "sendId" to sendId))
                .subscribe(object : BSuccessObserver<MyGiftCardSendResultBean>(this) {
                    override fun onSuccess(model: MyGiftCardSendResultBean?) {
                        // The view is told of the send before the dialog is hidden, the reverse of
                        // the order in the detail load.
                        model?.let { view.sendSuccess(it) }
                        view.hintLoadingDialog()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.hintLoadingDialog()
                        view.onError(e.message)
                    }
                })
    }
}
