/*
 * Defines what the store home screen handles: store details, commodities, category list,
 * frame-page ads and an empty state.
 */
package app.zalletix.presenter.store;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.StoreHomeBeanResult;
import app.zalletix.entity.resulte.StorePrimaryClassificationBean;

import java.util.List;

/**
 * Callbacks for the store home screen. StoreHomePresenter calls getStoreHome, getAppCategoryCommodities and
 * getMerHomeFramePage.
 */
public interface StoreHomeView extends BaseView {

    void getStoreHome(StoreHomeBeanResult result);

    void getAppCategoryCommodities(CategoryCommoditiesResult result);

    /**
     * StoreHomePresenter does not call this method.
     */
    void getStoreCategoryList(List<StorePrimaryClassificationBean> classificationBeanList);

    void getMerHomeFramePage(MerHomeFramePageResult result);

    /**
     * StoreHomePresenter calls this when the commodity search fails.
     */
    void showEmptyView();
}
