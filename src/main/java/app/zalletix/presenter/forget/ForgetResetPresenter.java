/*
 * Sends the password-reset request through a BDialogObserver bound to the caller's
 * RxAppCompatActivity. It calls ForgetResetView.getResetSuccess only with a non-empty response
 * string. An empty or null string is dropped without a view call, and failures are handled
 * entirely by the observer base class.
 */
package app.zalletix.presenter.forget;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.ForgetResetModule;
import app.zalletix.remote.NetFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class ForgetResetPresenter extends BaseNPresenter {
    private  ForgetResetView mView;
    public ForgetResetPresenter(ForgetResetView v){
        mView=v;
    }
    public void getResetSuccess(ForgetResetModule module, RxAppCompatActivity activity){
        NetFactory.SERVICE_API.setResetPassword(module).subscribe(new BDialogObserver<String>(this,activity) {
            @Override
            public void onSuccess(String s) {
                if (!StringUtils.isEmpty(s)){
                    mView.getResetSuccess(s);
                }
            }
        });
    }
}
