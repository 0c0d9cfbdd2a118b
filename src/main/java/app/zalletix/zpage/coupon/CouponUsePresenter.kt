/*
 * Fetches coupon-related data from the remote service and hands it to a CouponUseView. It loads a
 * category tree scoped to the current store and channel, and pages of commodities filtered by a
 * GoodsSearchModule. The category tree is reshaped before delivery: "全部…分类" entries are added so
 * the view can offer a pick-everything choice at each level. Commodity results carry the requested
 * page index back so the view can tell a first page from a later one.
 */
package app.zalletix.zpage.coupon

import android.app.Activity

import app.zalletix.common.Constants
import app.zalletix.common.base.BaseNPresenter
import app.zalletix.common.observable.BSuccessObserver
import app.zalletix.common.observable.SuccessObserver
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.NewStoreClassificationEntity
import app.zalletix.presenter.search.GoodsSearchModule
import app.zalletix.remote.NetFactory
import app.draleria.bussinessutils.utils.MapFactory

class CouponUsePresenter(val view: CouponUseContact.CouponUseView, val activity: Activity) : BaseNPresenter(), CouponUseContact.Presenter {

    /**
     * couponNo is optional; when it is null the request carries only store and channel, so the
     * categories are not narrowed to a coupon.
     */
    override fun getCategory(couponNo:String?) {
        val map = MapFactory.ofObjectMap()
        map["storeId"] = Constants.getStoreId()
        map["channelId"] = Constants.getChannelId()
        couponNo ?. let {
            map["couponNo"] = couponNo
        }
        NetFactory.SERVICE_API.getCategory(map)
                .subscribe(object : SuccessObserver<List<NewStoreClassificationEntity>>() {
                    override fun onSuccess(it: List<NewStoreClassificationEntity>?) {
                        // On success the view is called either way; a null or empty reply arrives
                        // as an empty list without the synthetic leading entry.
                        if (it == null || it.isEmpty()) {
                            view.dealCategoryResult(mutableListOf())
                        } else {
                            val categories: MutableList<NewStoreClassificationEntity> = mutableListOf()
                            // 对接口吐出来的数据进行特殊处理
                            it.forEach { s ->
                                if (s.childCategory != null && s.childCategory.isNotEmpty()) {
                                    // A top category whose only child repeats its own name is
                                    // collapsed. Its grandchildren move to nextCategory, behind a
                                    // new entry that reuses the top category's code, and
                                    // childCategory is emptied. E.g. A with a single child A
                                    // holding [B, C] ends with nextCategory [全部A分类, B, C] and no
                                    // children.
                                    if (s.childCategory.size == 1 && s.name == s.childCategory[0].name) {
                                        s.nextCategory = s.childCategory[0].childCategory
                                        if (s.nextCategory != null) {
                                            val categoryBean = NewStoreClassificationEntity()
                                            categoryBean.name = "全部${s.name}分类"
                                            categoryBean.categoryCode = s.categoryCode
                                            s.nextCategory.add(0, categoryBean)
                                        }
                                        s.childCategory = mutableListOf()
                                    } else {
                                        // Otherwise each child gets a leading "全部…分类" entry
                                        // carrying the child's own code in its sub-list; children
                                        // with a null sub-list are left as they are.
                                        s.childCategory.forEach {
                                            val categoryBean = NewStoreClassificationEntity()
                                            categoryBean.name = "全部${it.name}分类"
                                            categoryBean.categoryCode = it.categoryCode
                                            it.childCategory?.add(0, categoryBean)
                                        }
                                    }
                                }
                            }

                            // A leading entry with no code and an empty child list goes before all
                            // top categories. The received entities are changed in place and
                            // passed on, not copied.
                            val categoryBean = NewStoreClassificationEntity()
                            categoryBean.name = "全部分类"
                            categoryBean.childCategory = mutableListOf()
                            categories.add(categoryBean)
                            categories.addAll(it)
                            view.dealCategoryResult(categories)
                        }

                    }

                    override fun onFail(errorCode: String?, errorMsg: String?): Boolean {
                        return false
                    }
                })
    }

    override fun getCommoditiesListByCoupon(goodsSearchModule: GoodsSearchModule) {
        NetFactory.SERVICE_API.getCommoditiesListByCoupon(goodsSearchModule)
                .subscribe(object : BSuccessObserver<CategoryCommoditiesResult?>(this) {
                    override fun onSuccess(model: CategoryCommoditiesResult?) {
                        // The list is null when model is null; the page index from the request
                        // lets the view choose between replacing and appending.
                        view.dealCommoditiesListByCoupon(model?.list, goodsSearchModule.pageIndex)
                    }

                    override fun onFail(errorCode: String?, errorMsg: String?): Boolean {
                        // The view is told about the failure before the base observer's own
                        // handling runs.
                        view.onError(errorCode, errorMsg)
                        return super.onFail(errorCode, errorMsg)
                    }
                })
    }

}
