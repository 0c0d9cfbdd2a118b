/*
 * Presenter that issues the invite page's three network calls: campaign info and the QR code path
 * go back to the view, while join lists go to a consumer the caller supplies. It adds itself to
 * the activity's lifecycle when built and removes itself in onDestroy. Each call subscribes with a
 * BDialogObserver bound to this presenter and the activity, and each onFail only defers to the
 * base behaviour.
 */
package app.zalletix.zpage.invitenew

import app.zalletix.common.LoginManager
import app.zalletix.common.MatchedStoreInfoHelper
import app.zalletix.common.base.BaseNPresenter
import app.zalletix.common.observable.BDialogObserver
import app.zalletix.entity.resulte.InviteNewActiveInfoEntity
import app.zalletix.entity.resulte.InviteNewJoinPeopleListEntity
import app.zalletix.remote.NetFactory

import io.reactivex.functions.Consumer

/**
 * Describe:邀请新人
 */
class InviteNewPresenter(private val activity: InviteNewGetCouponActivity, private val view: InviteNewContact.InviteNewView):BaseNPresenter() {
    override fun onDestroy() {
        super.onDestroy()
        activity.lifecycle.removeObserver(this)
    }

    init {
        this.activity.lifecycle.addObserver(this)
    }


    /**
     * Returns a mutable HashMap so getInviteNewJoinPeopleList can add paging keys. storeId and
     * channelId fall back to an empty string when no matched store is saved, and customerId comes
     * from the logged-in user.
     */
    private fun buildRequestMap():HashMap<String,Any> {
       return hashMapOf(
           "storeId" to(MatchedStoreInfoHelper.getINSTANCE().saveMatcherStoreInfo?.storeId ?: ""),
           "customerId" to(LoginManager.getInstance().userInfo.customerId),
           "channelId" to(MatchedStoreInfoHelper.getINSTANCE().saveMatcherStoreInfo?.channelId ?: "")
       )
    }
    fun getInviteNewActiveInfo() {
        NetFactory.SERVICE_API.getInviteNewActiveInfo(buildRequestMap())
            .subscribe(object : BDialogObserver<InviteNewActiveInfoEntity>(this, activity){
                override fun onSuccess(model: InviteNewActiveInfoEntity) {
                    view.inviteNewActiveInfo(model)
                }

                override fun onFail(errorCode: String, errorMsg: String): Boolean {
                    return super.onFail(errorCode, errorMsg)
                }
            })
    }

    /**
     * type is sent as fissionStatus; for example, type 1 with pageIndex 2 sends storeId,
     * customerId, channelId, fissionStatus=1, pageIndex=2 and pageSize=10. The result goes to
     * consumer, not to the view.
     */
    fun getInviteNewJoinPeopleList(type: Int, pageIndex: Int, consumer: Consumer<InviteNewJoinPeopleListEntity>) {
        val map = buildRequestMap()
        map["fissionStatus"] = type
        map["pageIndex"] = pageIndex
        map["pageSize"] = 10
        NetFactory.SERVICE_API.getInviteNewJoinPeopleListByStatus(map)
            .subscribe(object : BDialogObserver<InviteNewJoinPeopleListEntity>(this, activity){
                override fun onSuccess(model: InviteNewJoinPeopleListEntity) {
                    consumer.accept(model)
                }

                override fun onFail(errorCode: String, errorMsg: String): Boolean {
                    return super.onFail(errorCode, errorMsg)
                }
            })
    }

    /**
     * Builds its own map instead of using buildRequestMap: channelNo (empty when no store is
     * matched), the user's customerId as shareCustomerId, and qrCodeType 13. The returned string
     * is forwarded to the view.
     */
    fun getPosterQrCode() {
        NetFactory.SERVICE_API.couponPackagePostQrCode(
            hashMapOf(
                "channelNo" to (MatchedStoreInfoHelper.getINSTANCE().saveMatcherStoreInfo?.channelNo ?: ""),
                "shareCustomerId" to (LoginManager.getInstance().userInfo.customerId),
                "qrCodeType" to 13)
        )
            .subscribe(object : BDialogObserver<String>(this, activity){
            override fun onSuccess(model: String) {
                view.sharePostQrcode(model)
            }

            override fun onFail(errorCode: String, errorMsg: String): Boolean {
                return super.onFail(errorCode, errorMsg)
            }
        })
    }

}
