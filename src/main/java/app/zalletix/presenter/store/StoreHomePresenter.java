/*
 * Runs three independent requests on the first service API for a store's home screen: the store
 * details, the frame-page ads and the store's commodities. Each result is forwarded to
 * StoreHomeView. No loading dialog is shown. Failed detail and ad requests make no view call,
 * while a failed commodity request asks the view to show its empty state.
 */
package app.zalletix.presenter.store;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.StoreHomeBeanResult;
import app.zalletix.presenter.search.GoodsSearchModule;
import app.zalletix.remote.NetFactory;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class StoreHomePresenter extends BaseNPresenter {

    private StoreHomeView storeHomeView;

    public StoreHomePresenter(StoreHomeView storeHomeView, RxAppCompatActivity activity) {
        this.storeHomeView = storeHomeView;
    }

    /**
     * 获取店铺详情
     *
     * @param storeId
     */
    public void getStoreHome(String storeId, StoreHomeModule storeHomeModule) {
        // The store id goes to the request separately from the module carrying the rest of the
        // query.
        NetFactory.SERVICE_API.getStoreHome(storeId,storeHomeModule).
                subscribe(new BSuccessObserver<StoreHomeBeanResult>(this) {
                    @Override
                    public void onSuccess(StoreHomeBeanResult result) {
                        storeHomeView.getStoreHome(result);
                    }

                    @Override
                    protected boolean onFail(String errId, String errMsg) {
                        // Returns false without telling the view, so a failed detail load produces
                        // no callback.
                        return false;
                    }

                });
    }

    /**
     * 获取店铺主页广告位
     *
     * @param storeId
     */
    public void getMerHomeFramePage(String storeId) {
        NetFactory.SERVICE_API.getMerHomeFramePage(storeId).subscribe(new BSuccessObserver<MerHomeFramePageResult>(this) {
            @Override
            public void onSuccess(MerHomeFramePageResult result) {
                storeHomeView.getMerHomeFramePage(result);
            }

            @Override
            protected boolean onFail(String errId, String errMsg) {
                // Same as the detail request: a failure produces no view callback.
                return false;
            }
        });
    }

    /**
     * 获取店铺的商品
     */
    public void getAppCategoryCommodities(GoodsSearchModule module) {
        // Store commodities come from the general goods search endpoint, filtered by the given
        // GoodsSearchModule.
        NetFactory.SERVICE_API.getSearchGoodsList(module).subscribe(new BSuccessObserver<CategoryCommoditiesResult>(this) {
            @Override
            public void onSuccess(CategoryCommoditiesResult result) {
                storeHomeView.getAppCategoryCommodities(result);
            }

            @Override
            protected boolean onFail(String errId, String errMsg) {
                // This is the only failure in the class that is reported to the view, which is
                // asked to show its empty state.
                storeHomeView.showEmptyView();
                return false;
            }
        });
    }
}
