/*
 * Sends support-promotion requests through NetFactory.SERVICE_API and passes each successful
 * response to a caller-supplied BaseObserver through onNext. Requests are built as object maps
 * that carry the logged-in user's ids from LoginManager and a fixed boostGoalType of 1. The class
 * holds no state, so its calls can be made in any order; only getPromotionRule also reports
 * failures to the caller.
 */
package app.zalletix.zpage.zhuli.presenter

import app.zalletix.common.LoginManager
import app.zalletix.common.base.BaseObserver
import app.zalletix.common.observable.SuccessObserver
import app.zalletix.entity.resulte.CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost
import app.zalletix.remote.NetFactory
import app.draleria.bussinessutils.utils.MapFactory
import app.draleria.bussinessutils.utils.StringUtils

class SupportActiveRequest {

    /**
     * @param promotionBoostNo 	string 	活动生成编号,新发起为空，再次则不为空
     */
    fun postBoostInit(promotionId: Int, storeCommodityId: String, promotionBoostNo: String?, observer: BaseObserver<PromotionBoost>) {
        val map = MapFactory.ofObjectMap()
        map["promotionId"] = promotionId
        map["commodityId"] = storeCommodityId
        // A null or empty number is sent as an empty string, so the key is always present; the
        // non-null assertion below is reached only after this check.
        if (StringUtils.isEmpty(promotionBoostNo))
            map["promotionBoostNo"] = ""
        else
            map["promotionBoostNo"] = promotionBoostNo!!
        // With no user info this entry holds null rather than being left out.
        map["customerId"] = LoginManager.getInstance().userInfo?.customerId
        map["boostGoalType"] = 1
        NetFactory.SERVICE_API
                .postBoostInit(map)
                .subscribe(object : SuccessObserver<PromotionBoost>() {
                    override fun onSuccess(model: PromotionBoost) {
                        observer?.onNext(model)
                    }
                })
    }

    fun getSupportCommodityQrCode(promotionBoostNo: String, observer: BaseObserver<String>) {
        val map = MapFactory.ofObjectMap()
        map["channelNo"] = LoginManager.getInstance().userInfo.channelNo
        map["qrCodeType"] = 10
        map["promotionBoostNo"] = promotionBoostNo
        map["boostGoalType"] = 1
        map["shareCustomerId"] = LoginManager.getInstance().userInfo.customerId
        NetFactory.SERVICE_API
                .getBootsCommodityQrCodeUrl(map)
                .subscribe(object : SuccessObserver<String>() {
                    override fun onSuccess(model: String) {
                        observer.onNext(model)
                    }
                })
    }

    fun getPromotionRule(promotionId: String, observer: BaseObserver<String>) {
        NetFactory.SERVICE_API
                .getPromotionRule(promotionId)
                .subscribe(object : SuccessObserver<String>() {
                    override fun onSuccess(model: String) {
                        observer?.onNext(model)
                    }

                    // On failure the error message goes through the same onNext as the rule text,
                    // so the caller receives a string either way; the default failure handling
                    // still runs afterwards.
                    override fun onFail(errorCode: String?, errorMsg: String): Boolean {
                        observer?.onNext(errorMsg)
                        return super.onFail(errorCode, errorMsg)
                    }
                })
    }

}
