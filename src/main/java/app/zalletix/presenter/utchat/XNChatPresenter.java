/*
 * Looks up a template for a store number and stores the platform id from the reply through
 * Constants.cachePlatFormId. No view is involved, so the result is only visible to code that reads
 * that cached value.
 */
package app.zalletix.presenter.utchat;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.TemplatedBean;
import app.zalletix.remote.NetFactory;

import java.util.HashMap;

public class XNChatPresenter extends BaseNPresenter implements XNChatContract.Presenter{

    @Override
    public void getTemplateId(String storeNo) {
        HashMap<String, Object> params = new HashMap<>();
        // The flag is sent as false on every call from this presenter.
        params.put("isPlatFormC2m", false);
        NetFactory.SERVICE_API.getTemplatedId(storeNo, params)
                .subscribe(new BSuccessObserver<TemplatedBean>(this) {
                    @Override
                    public void onSuccess(TemplatedBean bean) {
                        Constants.cachePlatFormId(bean.getPlatForm());
                    }

                    // Failures are not passed on to anyone from this class; onFail only returns
                    // false.
                    @Override
                    protected boolean onFail(String code, String msg) {
                        return false;
                    }
                });
    }
}
