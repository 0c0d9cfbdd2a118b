/*
 * Declares the contract between the promotion screen and its presenter. The presenter fetches
 * category commodities or decoration promotions, and the view gets each result through its own
 * success callback.
 */
package app.zalletix.zpage.active.presenter;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionBean;

import java.util.List;

public interface PromotionContact {

    interface IView extends BaseView {

        void onCategoryCommoditiesSuccess(CategoryCommoditiesResult result);

        void onPromotionSuccess(List<PromotionBean> data);
    }

    interface IPresenter {

        /**
         * pageIndex picks which page of commodities is requested.
         */
        void getCategoryCommodities(List<String> storeCommodityIds, int pageIndex);

        /**
         * Types 1 and 2 send promotionIds unchanged. Any other type sends it split on commas.
         */
        void getDecorationPromotion(int promotionType, String storeId, String promotionIds);
    }


}
