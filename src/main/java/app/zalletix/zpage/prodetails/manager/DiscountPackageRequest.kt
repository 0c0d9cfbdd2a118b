/*
 * Sends a paged request for the current store's group commodities and passes the result on to the
 * caller's observer. The subscription is tied to the activity's lifecycle, so a response that
 * arrives after the activity stops is not delivered.
 */
package app.zalletix.zpage.prodetails.manager

import app.zalletix.common.Constants
import app.zalletix.common.LoginManager
import app.zalletix.common.base.BaseObserver
import app.zalletix.common.observable.SuccessObserver
import app.zalletix.entity.GroupCommodityEntity
import app.zalletix.remote.NetFactory
import app.draleria.bussinessutils.utils.MapFactory
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class DiscountPackageRequest {

    fun getGroupCommodity(
        commodityId: String?,
        groupCommodityIds: String?,
        pageIndex: Int,
        activity: RxAppCompatActivity,
        observer: BaseObserver<GroupCommodityEntity>
    ) {
        val map = MapFactory.ofObjectMap()
        map["storeId"] = Constants.getStoreId()
        // The two ids are optional filters. Each goes into the query map only when it is non-null,
        // so a null never reaches the request as a value.
        commodityId?.let {
            map["commodityId"] = it
        }
        groupCommodityIds?.let {
            map["groupCommodityIds"] = it
        }
        map["customerId"] = LoginManager.getInstance().userInfo.customerId
        map["pageIndex"] = pageIndex
        // The page size is fixed at 30. The caller can only advance pageIndex.
        map["pageSize"] = 30

        // bindUntilEvent(STOP) ends the subscription when the activity stops, so neither onSuccess
        // nor onError reaches the observer after that.
        NetFactory.SERVICE_API.getGroupCommodityList(map)
            .compose(activity.bindUntilEvent(ActivityEvent.STOP))
            .subscribe(object : SuccessObserver<GroupCommodityEntity>() {
                override fun onSuccess(model: GroupCommodityEntity) {
                    observer?.onNext(model)
                }

                override fun onError(e: Throwable) {
                    // The base observer's error handling runs first, and then the error is
                    // forwarded to the caller's observer.
                    super.onError(e)
                    observer?.onError(e)
                }
            })
    }

}
