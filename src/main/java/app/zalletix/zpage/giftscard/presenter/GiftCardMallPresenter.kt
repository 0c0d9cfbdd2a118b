/*
 * Loads the gift card templates offered for the matched store's channel and the logged-in
 * customer, then reports the list or a failure to the mall view. The activity given at
 * construction is kept for the dialog observer that each request uses.
 */
package app.zalletix.zpage.giftscard.presenter

import android.app.Activity

import app.zalletix.common.LoginManager
import app.zalletix.common.MatchedStoreInfoHelper
import app.zalletix.common.base.BaseNPresenter
import app.zalletix.common.observable.BDialogObserver
import app.zalletix.entity.resulte.GiftCardTemplate
import app.zalletix.remote.NetFactory
import app.zalletix.zpage.giftscard.contract.IGiftCardMallContract

class GiftCardMallPresenter(iView: IGiftCardMallContract.IView, activity: Activity) : BaseNPresenter(), IGiftCardMallContract.IPresenter {

    private var mActivity: Activity = activity
    private var mIView: IGiftCardMallContract.IView = iView

    override fun getGiftCardMallList() {
        NetFactory.SERVICE_API.getGiftCardMallList(MatchedStoreInfoHelper.INSTANCE.channelNo, LoginManager.getInstance().userInfo.customerId.toString())
                .subscribe(object : BDialogObserver<List<GiftCardTemplate>>(this, mActivity) {

                    override fun onSuccess(model: List<GiftCardTemplate>?) {
                        // A null list produces no success callback, so the view hears nothing for
                        // that response.
                        if(model != null){
                            mIView.onGetGiftCardTemplateSuccess(model)
                        }
                    }

                    override fun onFail(errorCode: String, errorMsg: String): Boolean {
                        // The view is told of the failure first, and the observer's own failure
                        // result is then returned unchanged.
                        mIView.onGetGiftCardTemplateFail()
                        return super.onFail(errorCode, errorMsg)
                    }

                })
    }
}
