/*
 * Pairs a view and presenter for the gift card detail screen. The presenter loads one card's
 * detail by template, customer and channel, or submits order modules, and hands each result back
 * to the view.
 */
package app.zalletix.zpage.giftscard.presenter

import android.app.Activity

import app.zalletix.entity.resulte.GiftOrderModule
import app.zalletix.entity.resulte.MyGiftCardDetailBean
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean

interface GiftCardDetailContact {

    interface IView{

        fun resultData(results: MyGiftCardDetailBean)

        fun submitSuccess(results: ConfirmSuccessBean?)
    }

    interface IPresenter{

        fun getMyCardDetail(cardTemplateId: String ,customerId : String , channelNo : String)

        fun sumitOrders(platinumModule: List<GiftOrderModule>? , activity: Activity)
    }
}
