/*
 * Declares the view callbacks and presenter requests for loading a page of category commodities
 * and decoration promotions, with each request answered by its own success callback.
 */
package app.zalletix.zpage.active.presenter

import app.zalletix.common.base.BaseView
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.PromotionBean

interface HotCommodityContract {
    interface IView : BaseView{
        fun onCategoryCommoditiesSuccess(t: CategoryCommoditiesResult?)
        fun onPromotionSuccess(promotionBeanList: List<PromotionBean>?)
    }

    interface IPresenter {
        fun getCategoryCommodities(storeCommodityIds: List<String>?,pageIndex:Int)
        fun getDecorationPromotion(extraType:Int, storeId: String?,promotionId:String?)
    }
}
