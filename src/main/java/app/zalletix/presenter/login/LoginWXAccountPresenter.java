/*
 * Sends a LoginBindPhoneModule to the loginBindPhone endpoint and routes the reply to the view
 * cast from the constructor argument. A LoginWxResult goes to loginAccountSuccess, while a failure
 * passes only its message to onError and drops the code.
 */
package app.zalletix.presenter.login;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.LoginWxResult;
import app.zalletix.remote.NetFactory;

public class LoginWXAccountPresenter extends BaseNPresenter {

    private LoginWXAccountView mLoginWXAccountView ;
   private Activity activity;

    /**
     * The cast runs at construction, so a v that does not implement LoginWXAccountView fails here
     * with ClassCastException rather than at the first reply.
     */
    public LoginWXAccountPresenter(BaseView v , Activity activity) {
        mLoginWXAccountView = (LoginWXAccountView)v;
        this.activity = activity;
    }


    public void loginWXAccount(LoginBindPhoneModule module){
        NetFactory.SERVICE_API.loginBindPhone(module).subscribe(new BDialogObserver<LoginWxResult>(this,activity){
            @Override
            public void onSuccess(LoginWxResult loginResult) {
                mLoginWXAccountView.loginAccountSuccess(loginResult);
            }

            @Override
            protected boolean onFail(String code, String msg) {
                mLoginWXAccountView.onError(msg);
                return false;
            }
        });
    }
}
