/*
 * Sends a phone number together with the store channel id to the getByPhone endpoint and passes
 * the Boolean reply to the ByPhoneView given at construction. A null reply is dropped, so the view
 * is not called at all.
 */
package app.zalletix.presenter.login;

import android.app.Activity;

import app.zalletix.common.MatchedStoreInfoHelper;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.remote.NetFactory;

public class ByPhonePresenter extends BaseNPresenter {
    private ByPhoneView mByPhoneView ;

    public ByPhonePresenter(ByPhoneView byPhoneView) {
        mByPhoneView = byPhoneView;
    }
    /**
     * Field initializers run before the constructor body, so the channel id is read once when the
     * presenter is built; a later change to it is not seen by requests made afterwards.
     */
    private String easy_channel_id = MatchedStoreInfoHelper.Companion.getINSTANCE().getChannelId();

    public void getByPhone(String phone , Activity activity){
        NetFactory.SERVICE_API.getByPhone(phone,easy_channel_id).subscribe(new BDialogObserver<Boolean>(this ,activity){
            @Override
            public void onSuccess(Boolean b) {
                if(b!=null){
                    mByPhoneView.getByPhone( b);
                }
            }
        });
    }


}
