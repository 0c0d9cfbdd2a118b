/*
 * Uses isHavePay to ask the server about the logged-in user's phone and channel number, and
 * reports the outcome to the view as true or false.
 */
package app.zalletix.presenter.pay;

import android.app.Activity;

import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.remote.NetFactory;

public class PayPresenter extends BaseNPresenter {

    private PayView mPayView;

    public PayPresenter(PayView mView) {
        this.mPayView = mView;
    }

    public void getIsPay(Activity activity) {
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        // Without stored user info no request is made: the view gets false at once and its loading
        // dialog is hidden.
        if (userInfo==null){
            mPayView.getIsPay(false);
            mPayView.hintLoadingDialog();
            return;
        }
        NetFactory.SERVICE_API.isHavePay(userInfo.getPhone(),userInfo.getChannelNo()).subscribe(new BDialogObserver<Object>(this,activity) {

            // Any successful reply means true, and its payload is not inspected.
            @Override
            public void onSuccess(Object integer) {
                mPayView.getIsPay(true);
            }

            @Override
            protected boolean onFail(String errorCode, String errorMessage) {
                // A server-side failure reports false.
                mPayView.getIsPay(false);
                return false;
            }
        });
    }


}
