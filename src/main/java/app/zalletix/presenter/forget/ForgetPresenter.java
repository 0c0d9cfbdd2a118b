/*
 * Sends the forgot-password request and forwards the returned string to ForgetView only when it is
 * non-empty. An empty or null result produces no callback, and failures are left to
 * BDialogObserver's own handling.
 */
package app.zalletix.presenter.forget;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.ForgetModule;
import app.zalletix.remote.NetFactory;
import app.draleria.bussinessutils.utils.StringUtils;

public class ForgetPresenter extends BaseNPresenter {
    private ForgetView mView;

    public ForgetPresenter(ForgetView v){
        this.mView=v;
    }
    public void getForgetSuccess(ForgetModule module, Activity activity){
        NetFactory.SERVICE_API.getForgetPassword(module).subscribe(new BDialogObserver<String>(this,activity) {
            @Override
            public void onSuccess(String s) {
                if (!StringUtils.isEmpty(s)){
                    mView.getForgetSuccess(s);
                }
            }
        });
    }
}
