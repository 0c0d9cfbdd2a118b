/*
 * Links a presenter that fetches a gift card's details and sends it with an optional message to a
 * BaseView-based view that receives the details and the send result.
 */
package app.zalletix.zpage.giftscard.contract

import app.zalletix.common.base.BaseView
import app.zalletix.entity.resulte.MyGiftCardSendDetailBean
import app.zalletix.entity.resulte.MyGiftCardSendResultBean

interface MyGiftCardSendContact {

    interface IPresenter {
        /**
         * 获取礼品卡详情
         */
        fun getCardDetails()

        /**
         * 赠送礼品卡
         */
        fun sendCard(cardMessage: kotlin.String = "")
    }

    interface IView : BaseView {
        //礼品卡详情结果
        fun cardDetails(result: MyGiftCardSendDetailBean)

        //赠送成功
        fun sendSuccess(result: MyGiftCardSendResultBean)
    }
}
