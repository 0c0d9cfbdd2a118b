/*
 * Fetches two product lists for the cart screen and hands them to the view. getCommonShop sends a
 * map of store id, logged-in customer id and paging to SERVICE_API_2, and passes the data on only
 * when the response code is "0". getCartForU sends a GoodsSearchModule with store id and paging to
 * SERVICE_API and forwards the result directly. Both subscribe through a BDialogObserver built
 * from this presenter and mActivity, and only getCartForU reports failures to the view via
 * onError.
 */
package app.zalletix.zpage.cart_kotlin.presenter

import android.app.Activity

import app.zalletix.common.Constants
import app.zalletix.common.LoginManager
import app.zalletix.common.base.BaseNPresenter
import app.zalletix.common.observable.BDialogObserver
import app.zalletix.entity.BaseResultEntity
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.presenter.search.GoodsSearchModule
import app.zalletix.remote.NetFactory
import app.zalletix.zpage.cart_kotlin.contact.CartContact

class CartOFenBuyPresenter constructor(var mView: CartContact.OFenBuyView, var mActivity: Activity) :
    BaseNPresenter(), CartContact.OFenBuyPresenter{

    /**
     * cart 获取商品中心列表
     *
     * @param pageIndex
     * @param pageSize
     */
    override fun getCommonShop(pageIndex: Int, pageSize: Int) {
        val map = hashMapOf<String, Any>()
        // A missing store id becomes an empty string, so the map never holds null for this key.
        map["storeId"] = Constants.getStoreId() ?: ""
        map["customerId"] = LoginManager.getInstance().userInfo.customerId
        map["pageIndex"] = pageIndex
        map["pageSize"] = pageSize
        NetFactory.SERVICE_API_2.getCommonShop(map)
            .subscribe(object : BDialogObserver<BaseResultEntity<CategoryCommoditiesResult>>(
                this, mActivity) {
                override fun onSuccess(entity: BaseResultEntity<CategoryCommoditiesResult>?) {
                    // Null entities and any code other than "0" are dropped without notifying the
                    // view.
                    if (entity != null && entity.code == "0") {
                        mView.dealCommonShop(entity.data)
                    }
                }
            })
    }

    /**
     * cart - 获取为你推荐
     */
    override fun getCartForU(storeId: String?, pageIndex: Int, pageSize: Int) {
        val requestBean = GoodsSearchModule()
        requestBean.storeId = storeId
        requestBean.pageSize = pageSize
        requestBean.pageIndex = pageIndex
        NetFactory.SERVICE_API.getSearchGoodsList(requestBean)
            .subscribe(object : BDialogObserver<CategoryCommoditiesResult>(this, mActivity) {
                override fun onSuccess(entity: CategoryCommoditiesResult) {
                    mView.onCartForUSuccess(entity)
                }

                override fun onFail(errorCode: String, errorMsg: String): Boolean {
                    mView.onError(errorMsg)
                    return false
                }
            })
    }
}
