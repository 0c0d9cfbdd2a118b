/*
 * Submits a platinum membership order and pays an order with integral, reporting each outcome to
 * the view. A payment failure with a result code also reaches onIntegralPayError, and the base
 * observer's own return value is passed on.
 */
package app.zalletix.zpage.integral.presenter;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.WxPayParamsBean;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.platinum.PayPlatinumModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.integral.contact.VipCadDetailContact;

import java.util.List;

public class VipCadDetailPresenter extends BaseNPresenter implements VipCadDetailContact.Presenter {

    private VipCadDetailContact.View view;


    public VipCadDetailPresenter(VipCadDetailContact.View view) {
        this.view = view;
    }

    @Override
    public void openPlatinumMember(List<PayPlatinumModule> list) {
        // Only onSuccess is overridden, so a failed submission gives the view no callback.
        NetFactory.SERVICE_API.submitPlatinumOrder(list).subscribe(new BSuccessObserver<ConfirmSuccessBean>(this) {
            @Override
            public void onSuccess(ConfirmSuccessBean confirmSuccessBean) {
                view.openPlatinumMember(confirmSuccessBean);
            }
        });
    }

    @Override
    public void getPayIntegral(PayModule payModule, String orderId) {

        NetFactory.SERVICE_API.getPayIntegral(orderId,payModule).subscribe(new BSuccessObserver<WxPayParamsBean>(this) {

            @Override
            public void onSuccess(WxPayParamsBean entity) {
                // The WxPayParamsBean content is discarded; only success is signaled.
                view.onIntegralPaySuccess();
            }

            @Override
            protected boolean onFail(String resultCode, String resultDesc) {
                // Only result-code failures reach onIntegralPayError, because onError is not
                // overridden here.
                view.onIntegralPayError();
                return super.onFail(resultCode, resultDesc);
            }
        });
    }
}
