/*
 * The presenter loads the user's gift card tabs, and the BaseView-based view receives them as a
 * mutable list.
 */
package app.zalletix.zpage.giftscard.contract

import app.zalletix.common.base.BaseView
import app.zalletix.entity.resulte.MyGiftCardTabBean

interface MyGiftCardTabContact {

    interface IPresenter {
        fun getMyCardTabList()
    }

    interface IView : BaseView {
        //得到结果
        fun resultData(results: MutableList<MyGiftCardTabBean>)
    }
}
