/*
 * Fetches one page of a customer's feedback and hands the result to the screen. The presenter
 * builds a request map from the caller's customer id and page index, posts it through
 * NetFactory.SERVICE_API.getFeedBackList, and forwards a successful MyFeedBackBean to
 * IView.onFeedBackInfoSuccess. The view is held as nullable and called through a safe call.
 */
package app.zalletix.presenter.feedback

import app.zalletix.common.base.BaseNPresenter
import app.zalletix.common.observable.BSuccessObserver
import app.zalletix.entity.resulte.MyFeedBackBean
import app.zalletix.remote.NetFactory
import app.draleria.bussinessutils.utils.MapFactory

class MyFeedBackPresenter(view: MyFeedBackContact.IView) : BaseNPresenter(), MyFeedBackContact.IPresenter {

    private var mView: MyFeedBackContact.IView? = view

    override fun getMyFeedBackList(customerId: String, pageIndex: Int) {
        val map = MapFactory.ofObjectMap().apply {
            put("customerId",customerId)
            put("pageIndex",pageIndex)
            // Page size is fixed at 10, and pageIndex is passed through unchanged, so the caller
            // chooses which page to load.
            put("pageSize",10)
        }

        NetFactory.SERVICE_API.getFeedBackList(map).subscribe(object :BSuccessObserver<MyFeedBackBean>(this){
            override fun onSuccess(model: MyFeedBackBean) {
                mView?.onFeedBackInfoSuccess(model)
            }
        })
    }

}
