/*
 * Sends a switch-store request through the second service API and notifies SwitchStoresView when
 * it succeeds. The string payload of the response is ignored.
 */
package app.zalletix.presenter.shopcart;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.remote.NetFactory;

public class SwitchStoresPresenter extends BaseNPresenter {
    private SwitchStoresView mSwitchStoresView;

    public SwitchStoresPresenter(BaseView baseView) {
        mSwitchStoresView = (SwitchStoresView) baseView;

    }

    /**
     * 切换门店
     */
    public void getSwitchStores(SwitchStoresModule module) {
        // No loading dialog is shown for this request.
        NetFactory.SERVICE_API_2.getSwitchStores(module).subscribe(new BSuccessObserver<BaseResultEntity<String>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                mSwitchStoresView.getSwitchStores();
            }

            @Override
            public void onError(Throwable e) {
                // Because super.onError is not called, the base observer's error handling is
                // skipped and only the view gets the message.
                mSwitchStoresView.onError(e.getMessage());
            }
        });
    }
}
