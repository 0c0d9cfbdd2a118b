/*
 * Pairs a coupon-usage view with its presenter. The presenter loads categories by coupon number
 * and commodity pages from a search module. The view receives categories, one page of commodities
 * with its page index (the list may be null), or an error code and message.
 */
package app.zalletix.zpage.coupon

import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.NewStoreClassificationEntity
import app.zalletix.presenter.search.GoodsSearchModule

interface CouponUseContact {

    interface CouponUseView {
        fun dealCategoryResult(list: MutableList<NewStoreClassificationEntity>)

        fun dealCommoditiesListByCoupon(list: MutableList<CategoryCommoditiesResult.ListBean>?, pageIndex: Int)

        fun onError(errorCode: String?, errorMsg: String?)
    }

    interface Presenter {

        fun getCategory(couponNo: String?)

        fun getCommoditiesListByCoupon(goodsSearchModule: GoodsSearchModule)
    }

}
