/*
 * Requests the current customer's info from the first service API and passes the result to
 * CustomersInfoView. BDialogObserver receives the activity along with the presenter.
 */
package app.zalletix.presenter.store;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.remote.NetFactory;

public class CustomersInfoPresenter extends BaseNPresenter {

    private CustomersInfoView mCustomersInfoView;

    public CustomersInfoPresenter(CustomersInfoView customersInfoView) {
        mCustomersInfoView = customersInfoView;
    }

    /**
     * 获取客户信息
     */
    public void getCustomersInfo(Activity activity) {
        NetFactory.SERVICE_API.getCustomersInfo().subscribe(new BDialogObserver<CustomersInfoResult>(this, activity) {
            @Override
            public void onSuccess(CustomersInfoResult result) {
                mCustomersInfoView.getCustomersInfo(result);
            }

            @Override
            protected boolean onFail(String errId, String errMsg) {
                // Behaves exactly like the inherited onFail. This class itself makes no view call
                // when the request fails.
                return super.onFail(errId, errMsg);
            }
        });
    }
}
