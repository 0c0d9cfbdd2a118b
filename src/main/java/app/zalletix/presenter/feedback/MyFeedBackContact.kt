/*
 * Contract for the feedback list screen: the presenter fetches one page of a customer's feedback,
 * and the view receives the loaded bean.
 */
package app.zalletix.presenter.feedback

import app.zalletix.common.base.BaseView
import app.zalletix.entity.resulte.MyFeedBackBean

interface MyFeedBackContact {

    interface IView: BaseView{
        fun onFeedBackInfoSuccess(bean: MyFeedBackBean)
    }

    interface IPresenter{
        fun getMyFeedBackList(customerId:String,pageIndex:Int)
    }
}
