/*
 * Declares the contract between a presenter with four data requests and a view with four result
 * callbacks built on BaseView; most callback parameters are nullable, so a view must handle a
 * missing result or list.
 */
package app.zalletix.zpage.zhuli.presenter

import app.zalletix.common.base.BaseView
import app.zalletix.entity.resulte.BoostLunBo
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.StartTimeScopePromotionBean

interface ISupportContact {

    interface IPresenter {
        fun getBoostLunBo()
        fun getRecommendForU(storeId: String, pageIndex: Int, pageSize: Int)
        fun getCommodities(list: List<String>, pageIndex: Int)
        /**
         * A null promotionIds is allowed by the contract.
         */
        fun getSupportFromMeAndSupportingData(promotionIds: String?)
    }

    interface IView : BaseView {
        fun onGetLunBo(list: List<BoostLunBo>)
        fun onGetRecommendForU(categoryCommoditiesResult: CategoryCommoditiesResult?)
        fun onGetCommoditiesSuccess(bean: CategoryCommoditiesResult?)
        fun onGetSupportFromMeAndSupportingSuccess(bean: List<CategoryCommoditiesResult.ListBean>?, list: List<StartTimeScopePromotionBean>?)
    }
}
