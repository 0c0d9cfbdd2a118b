/*
 * Turns page requests into request maps, sends them through NetFactory.SERVICE_API and passes the
 * results to the HotCommodityContract view. Each call subscribes a BDialogObserver built with this
 * presenter and the activity given at construction. On success the typed body goes to the matching
 * view callback. On failure the view's onError is called first, and the base observer's own
 * failure handling then decides the returned flag. The presenter keeps no request state between
 * calls.
 */
package app.zalletix.zpage.active.presenter

import android.app.Activity

import app.zalletix.common.base.BaseNPresenter
import app.zalletix.common.observable.BDialogObserver
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.PromotionBean
import app.zalletix.remote.NetFactory
import app.draleria.bussinessutils.utils.MapFactory
import app.draleria.bussinessutils.utils.StringUtils

class HotCommodityPresenter(  view: HotCommodityContract.IView,actvity:Activity) : BaseNPresenter(), HotCommodityContract.IPresenter {

    private var mView: HotCommodityContract.IView = view
    private var mActvity= actvity


    /**
     * Splits the comma-separated promotionIds into separate list entries, so "p1,p2" becomes
     * ["p1","p2"]. A null value leaves the list empty, and the request then carries an empty
     * promotionIdList.
     */
    override fun getDecorationPromotion(extraType: Int, storeId: String?, promotionIds: String?) {
        val promotionIdList = ArrayList<String>()
        if (!StringUtils.isEmpty(promotionIds)) {
            promotionIds?.split(",")?.let {
                if (it.isNotEmpty()) {
                    it.let {
                        for (id in it)
                            promotionIdList.add(id)
                    }
                } else {
                    promotionIds?.let {
                        promotionIdList.add(it)
                    }
                }
            }
        } else {
            promotionIds?.let {
                promotionIdList.add(it)
            }
        }
        val map = MapFactory.ofObjectMap()
        // storeId is put only when it is non-null, so a null store leaves the key out of the map
        // instead of sending a null value.
        storeId?.let {
             map.put("storeId", it)
        }
        map.put("promotionIdList", promotionIdList)


        NetFactory.SERVICE_API.getDecorationPromotion(map)
                .subscribe(object : BDialogObserver<List<PromotionBean>>(this,mActvity) {
                    override fun onSuccess(promotionBeanList: List<PromotionBean>) {
                        mView.onPromotionSuccess(promotionBeanList)
                    }
                    override fun onFail(errorCode: String, errorMsg: String): Boolean {
                        mView.onError("")
                        return super.onFail(errorCode, errorMsg)
                    }
                })
    }

    override fun getCategoryCommodities(storeCommodityIds: List<String>?, pageIndex: Int) {
        NetFactory.SERVICE_API.getCouponProduct(buildProduct(storeCommodityIds, pageIndex))
                .subscribe(object : BDialogObserver<CategoryCommoditiesResult>(this,mActvity) {
                    override fun onSuccess(model: CategoryCommoditiesResult) {
                        mView.onCategoryCommoditiesSuccess(model)
                    }
                    override fun onFail(errorCode: String, errorMsg: String): Boolean {
                        mView.onError(errorMsg)
                        return super.onFail(errorCode, errorMsg)
                    }
                })
    }

    /**
     * Builds the product query. pageSize is fixed at 30, so pageIndex steps through the results in
     * blocks of 30. storeCommodityIds is put even when it is null.
     */
    private fun buildProduct(storeCommodityIds: List<String>?, pageIndex: Int):HashMap<String,Any> {
        val map = MapFactory.ofObjectMap()
        map.put("storeCommodityIds", storeCommodityIds)
        map.put("pageIndex", pageIndex)
        map.put("pageSize", 30)
        return map
    }

}
