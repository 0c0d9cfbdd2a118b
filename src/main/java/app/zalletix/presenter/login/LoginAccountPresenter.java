/*
 * Submits an account login module to loginByAccount and reports the outcome to LoginAccountView. A
 * LoginResult goes to loginAccountSuccess, and a failure's code and message go to loginError.
 */
package app.zalletix.presenter.login;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.remote.NetFactory;

public class LoginAccountPresenter extends BaseNPresenter {
    private LoginAccountView loginAccountView ;
    /**
     * Kept from construction and handed to every BDialogObserver this presenter creates, so it
     * must be set before loginAccount is called.
     */
    private Activity mActivity ;

    public LoginAccountPresenter(LoginAccountView loginAccountView, Activity activity) {
        this.loginAccountView = loginAccountView;
        mActivity = activity ;
    }

    public void loginAccount(LoginAccountModule module){
        NetFactory.SERVICE_API.loginByAccount(module).subscribe(new BDialogObserver<LoginResult>(this ,mActivity){
            @Override
            public void onSuccess(LoginResult loginResult) {
                loginAccountView.loginAccountSuccess(loginResult);
            }

            @Override
            protected boolean onFail(String code, String msg) {
                loginAccountView.loginError(code, msg);
                return false ;
            }
        });
    }
}
