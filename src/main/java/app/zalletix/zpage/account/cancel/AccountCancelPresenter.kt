/*
 * Runs the network calls for the account cancellation flow and passes each result to the screen's
 * view interface. It registers itself on the activity's lifecycle when built and unregisters in
 * onDestroy. Null lists from the server reach the view as empty lists. The cancel submission
 * reports false to the view on a null result or on any error.
 */
package app.zalletix.zpage.account.cancel

import app.zalletix.common.LoginManager
import app.zalletix.common.base.BaseNPresenter
import app.zalletix.common.observable.SuccessObserver
import app.zalletix.entity.resulte.CancelAccountCheckResultEntity
import app.zalletix.entity.resulte.CancelAccountReasonEntity
import app.zalletix.remote.NetFactory

class AccountCancelPresenter(
    private val activity: BaseAccountCancelActivity,
    private val view: AccountCancelContact.AccountCancelView,
) : BaseNPresenter() {

    /**
     * Registering here lets the lifecycle drive this presenter's callbacks, such as onDestroy
     * below.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the observer keeps the lifecycle from holding this presenter after destruction.
        activity.lifecycle.removeObserver(this)
    }

    fun cancelAccountReason() {
        NetFactory.SERVICE_API.getCancelAccountReason().subscribe(object : SuccessObserver<List<CancelAccountReasonEntity>?>() {
            override fun onSuccess(model: List<CancelAccountReasonEntity>?) {
                view.accountCancelReasonList(model ?: emptyList())
            }

        })
    }

    fun checkAccount() {
        NetFactory.SERVICE_API.getCheckAccount().subscribe(object : SuccessObserver<List<CancelAccountCheckResultEntity>?>() {
            override fun onSuccess(model: List<CancelAccountCheckResultEntity>?) {
                view.checkAccountResult(model ?: emptyList())
            }
        })
    }

    /**
     * The request map carries the logged-in customerId together with the code and the reason type
     * and text.
     */
    fun commitCancelAccount(verificationCode: String, destroyReasonType: Int, destroyReasonDesc: String) {

        val userInfo = LoginManager.getInstance().userInfo
        val map = HashMap<String, Any?>()
        map["customerId"] = userInfo.customerId
        map["verificationCode"] = verificationCode
        map["destroyReasonType"] = destroyReasonType
        map["destroyReasonDesc"] = destroyReasonDesc

        NetFactory.SERVICE_API.commitCancelAccount(map).subscribe(object : SuccessObserver<Boolean?>() {
            override fun onSuccess(model: Boolean?) {
                view.submitResult(model?:false)
            }

            // A failed request still reaches the view as false, so the view receives a result on
            // success and on error alike.
            override fun onError(e: Throwable) {
                super.onError(e)
                view.submitResult(false)
            }
        })

    }
}
