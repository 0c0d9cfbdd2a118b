/*
 * Submits the old-password request with a BDialogObserver bound to the given Activity. A non-empty
 * response string is passed to OldPasswordView.getOldSuccess, while an empty or null one triggers
 * no view call. Errors stay with the observer's default handling.
 */
package app.zalletix.presenter.forget;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.OldPasswordModule;
import app.zalletix.remote.NetFactory;
import app.draleria.bussinessutils.utils.StringUtils;

public class OldPasswordPresenter extends BaseNPresenter {
    private OldPasswordView mView;

    public OldPasswordPresenter(OldPasswordView oldPasswordView){
        mView=oldPasswordView;
    }
    public void getOldPasswordSuccess(OldPasswordModule module, Activity activity){
        NetFactory.SERVICE_API.getOldPassword(module).subscribe(new BDialogObserver<String>(this,activity) {
            @Override
            public void onSuccess(String s) {
                if (!StringUtils.isEmpty(s)){
                    mView.getOldSuccess(s);
                }
            }
        });
    }
}
