/*
 * Loads stores for the query in StoresModule through the second service API. A loading dialog is
 * shown before the request and hidden on success and on error. On success, the unwrapped payload
 * goes to StoreListView. On error, the base handling runs and then the message is passed to the
 * view.
 */
package app.zalletix.presenter.store;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.StoresBeanResult;
import app.zalletix.remote.NetFactory;

public class StoreListPresenter extends BaseNPresenter {

    private StoreListView storeListView;

    public StoreListPresenter(BaseView baseView) {
        storeListView = (StoreListView) baseView;
    }

    public void getStoreList(StoresModule storesModule) {
        storeListView.showLoadingDialog();
        NetFactory.SERVICE_API_2.getStoreList(storesModule).subscribe(new BSuccessObserver<BaseResultEntity<StoresBeanResult>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<StoresBeanResult> result) {
                storeListView.hintLoadingDialog();
                // The payload is forwarded without a null check, unlike getCardVoucherList in
                // DiscountCouponPresenter.
                storeListView.getStoreList(result.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                storeListView.hintLoadingDialog();
                storeListView.onError(e.getMessage());
            }
        });
    }
}
