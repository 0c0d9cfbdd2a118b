/*
 * Registers and logs in a user in one call and forwards the login result to a RegisterView. On
 * failure it shows an account-canceling tip dialog when the error is an HttpException with code
 * "1029". Two activities are involved: the one passed to regAndLogin drives the request's
 * DialogObserver, and the one from the constructor shows the tip.
 */
package app.zalletix.presenter.register;

import android.app.Activity;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.ext.DialogExtKt;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.login.LoginAuthCodeModule;
import app.zalletix.remote.NetFactory;

import com.android.net.remote.HttpException;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class RegisterPresenter extends BasePresenter {

    private RegisterView mView;
    private RxAppCompatActivity activity;


    public RegisterPresenter(BaseView baseView, RxAppCompatActivity activity) {
        super(baseView, activity);
        mView = (RegisterView) baseView;
        this.activity = activity;
    }

    /**
     * The activity parameter shadows the field and only goes to DialogObserver, while
     * accountCanceling uses the field.
     */
    public void regAndLogin(LoginAuthCodeModule model, Activity activity) {
        NetFactory.SERVICE_API.getRegAndLogin(model).subscribe(new DialogObserver<LoginResult>(activity) {
            @Override
            public void onSuccess(LoginResult result) {
                mView.onRegAndLoginSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                accountCanceling(e);
            }
        });
    }

    private void accountCanceling(Throwable e) {
        if (e instanceof HttpException) {
            // Any other HttpException code, and any error that is not an HttpException, gets
            // nothing beyond what super.onError does.
            if (((HttpException) e).getCode().equals("1029")) {
                DialogExtKt.showAccountCancelingLoginTipDialog(activity);
            }
        }
    }
}
