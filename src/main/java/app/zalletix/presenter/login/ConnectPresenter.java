/*
 * Requests a connection time for this device, keyed by DeviceUtils.getUUID of the activity, and
 * hands the returned string to the ConnectView. On error it runs the base observer's error
 * handling first and then calls the view's onJiGuangError.
 */
package app.zalletix.presenter.login;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.remote.NetFactory;
import app.draleria.bussinessutils.utils.DeviceUtils;

public class ConnectPresenter extends BaseNPresenter {
    private ConnectView v ;

    public ConnectPresenter(ConnectView v) {
        this.v = v;
    }

    public void connectTime(Activity activity){
        NetFactory.SERVICE_API.connectTime(DeviceUtils.getUUID(activity)).subscribe(new BSuccessObserver<String>(this) {
            @Override
            public void onSuccess(String time) {
                v.connectTime(time);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                v.onJiGuangError();
            }
        });
    }


}
