package app.zalletix.presenter.login;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.remote.NetFactory;

public class LoginAuthCodePresenter extends BaseNPresenter {
    private LoginAuthCodeView mView ;
    private Activity activity;

    /**
     * view must be a LoginAuthCodeView. Any other BaseView throws ClassCastException here, not at
     * the first callback.
     */
    public LoginAuthCodePresenter(BaseView view ,Activity activity) {
        this.mView = ( LoginAuthCodeView )view;
        this.activity = activity;
    }


    public void loginAuthCode(LoginAuthCodeModule module){
        NetFactory.SERVICE_API.loginByMsgCode(module).subscribe(new BDialogObserver<LoginResult>(this ,activity){
            @Override
            public void onSuccess(LoginResult loginResult) {
                mView.loginAuthCodeSuccess(loginResult);
            }

            // Only msg reaches the view and code is dropped, so the view cannot tell failure kinds
            // apart.
            @Override
            protected boolean onFail(String code, String msg) {
              mView.onError(msg);
                return false;
            }
        });
    }
    /**
     * Same flow as loginAuthCode, but on the WX account endpoint, with its own success callback;
     * a failure reaches the view with its code (loginError), so the view can tell an unbound
     * WeChat from other failures.
     */
    public void loginWXAuthCode(LoginAccountWXModule module){
        NetFactory.SERVICE_API.loginWXAccount(module).subscribe(new BDialogObserver<LoginResult>(this ,activity){
            @Override
            public void onSuccess(LoginResult loginResult) {
                mView.loginWXAuthCodeSuccess(loginResult);
            }

            @Override
            protected boolean onFail(String code, String msg) {
                mView.loginError(code, msg);
                return false;
            }
        });
    }

}
