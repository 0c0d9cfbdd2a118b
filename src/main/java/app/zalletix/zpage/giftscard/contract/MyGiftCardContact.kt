/*
 * The presenter loads the user's gift cards, refreshing or paging by flag, and the BaseView-based
 * view receives each result list.
 */
package app.zalletix.zpage.giftscard.contract

import app.zalletix.common.base.BaseView
import app.zalletix.entity.resulte.MyGiftCardBean

interface MyGiftCardContact {

    interface IPresenter {

        fun getMyCardList(isRefresh: kotlin.Boolean)
    }

    interface IView : BaseView {
        //得到结果
        fun resultData(results: MutableList<MyGiftCardBean>)
    }
}
