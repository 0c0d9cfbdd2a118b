/*
 * Pairs a view that receives one page of products with a presenter that requests it;
 * MoreProductPresenter implements the presenter side.
 */
package app.zalletix.more;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;

/**
 * 更多商品：按商品 id 分页取商品
 */
public interface MoreProductContract {

    interface View extends BaseView {
        void showData(CategoryCommoditiesResult datas);
    }

    interface Presenter {
        void loadData(String storeId, int pageIndex, int pageSize, String[] productIds, int pageType, int groupType);
    }
}
