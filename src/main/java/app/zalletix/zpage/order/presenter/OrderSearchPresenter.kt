/*
 * Runs a paged order search and hands each returned page to an OrderSearchContact view. search
 * starts over at page 1 with a new key, and loadMore asks for the next page with the stored key.
 * Both go through searchList, which reads the shared index when building the request. A failed
 * request steps index back so that the same page can be asked for again.
 */
package app.zalletix.zpage.order.presenter

import android.app.Activity

import app.zalletix.common.base.BaseNPresenter
import app.zalletix.common.observable.BDialogObserver
import app.zalletix.entity.resulte.OrderBeanRequest
import app.zalletix.remote.NetFactory
import app.zalletix.zpage.order.contact.OrderSearchContact
import app.draleria.bussinessutils.utils.MapFactory

class OrderSearchPresenter(private val view: OrderSearchContact) : BaseNPresenter() {

    var index = 1
        private set
    var searchKey = ""
        private set

    fun search(searchKey: String, activity: Activity) {
        index = 1
        this.searchKey = searchKey
        this.searchList(searchKey, activity)
    }

    /**
     * The page number is raised before the request is sent, so searchList already sees the new
     * page.
     */
    fun loadMore(activity: Activity) {
        this.index++
        this.searchList(this.searchKey, activity)
    }

    /**
     * 接口需求
     * [pageIndex:int,pageSize:int,orderState:int,queryOrderKey: String]
     */
    private fun searchList(searchKey: String, activity: Activity) {
        val params = MapFactory.ofObjectMap()
        params["pageIndex"] = index
        params["pageSize"] = 10
        params["orderState"] = 5
        params["queryOrderKey"] = searchKey

        NetFactory.SERVICE_API.searchOrderList(params)
                .subscribe(object : BDialogObserver<OrderBeanRequest>(this@OrderSearchPresenter, activity) {
                    override fun onSuccess(orderBeanRequests: OrderBeanRequest?) {
                        // A null body is dropped and the view is not called.
                        if (orderBeanRequests != null) {
                            view.searchResult(orderBeanRequests)
                        }
                    }

                    override fun onFail(errorCode: String?, errorMsg: String?): Boolean {
                        // Rollback example: if page 3 fails, index returns to 2, so the next
                        // loadMore asks for page 3 again; page 1 is never lowered.
                        if (index > 1)
                            index--
                        return super.onFail(errorCode, errorMsg)
                    }
                })
    }
}
