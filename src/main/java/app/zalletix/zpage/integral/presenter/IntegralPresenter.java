/*
 * Loads a channel's integral config, its explanation text and the sign-in list, and performs a
 * sign-in. getData saves the activity and channel so that a successful sign can reload the config
 * with isReQuest true. A first load, with isReQuest false, chains getSignData once the config
 * arrives. sign therefore depends on an earlier getData call for its reload arguments.
 */
package app.zalletix.zpage.integral.presenter;

import android.app.Activity;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.integral.contact.IntegralContact;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class IntegralPresenter extends BaseNPresenter implements IntegralContact.Presenter{

   private IntegralContact.View view;
   private String channelId;
   private Activity activity;

    /**
     * The activity argument is not stored here; the activity and channelId fields are set only by
     * getData.
     */
    public IntegralPresenter(IntegralContact.View view, RxAppCompatActivity activity){
        this.view = view;
    }


    @Override
    public void getExplainData(String channelId, Activity activity){
        NetFactory.SERVICE_API.getExplainConfig(channelId).subscribe(new BDialogObserver<String>(this,activity) {
            @Override
            public void onSuccess(String entity) {
                view.dealExplainData(entity);
            }
        });
    }

    @Override
    public void getData(Activity activity,String channelId,boolean isReQuest) {
        this.activity = activity;
        this.channelId = channelId;
        // BDialogObserver receives !isReQuest, so a first load and a reload differ in that
        // argument.
        NetFactory.SERVICE_API.getIntegralConfig(channelId).subscribe(new BDialogObserver<IntegralConfigEntity>(this,activity,!isReQuest) {
            @Override
            public void onSuccess(IntegralConfigEntity entity) {
                view.dealConfig(entity,isReQuest);
                // Only a first load chains getSignData; the reload that sign triggers does not
                // fetch the sign list again.
                if(!isReQuest){
                    getSignData();
                }
            }

            @Override
            protected boolean onFail(String resultCode, String resultDesc) {
                // Returning false without calling super bypasses the base handling for result-code
                // failures, and the view gets no callback.
                return false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors reach the view as empty only after the base handling has run.
                view.empty(e);
            }
        });
    }


    @Override
    public void getSignData() {
        // Uses the global channel id from Constants, not the channelId saved by getData.
        NetFactory.SERVICE_API.getIntegralSign(Constants.getChannelId()).subscribe(new BSuccessObserver<List<IntegralSignEntity>>(this) {
            @Override
            public void onSuccess(List<IntegralSignEntity> entity) {
                view.onResultSign(entity);
            }
        });
    }

    @Override
    public void sign(BaseObserver< Boolean> observer) {
        // Built without the presenter argument that the other observers here take.
        NetFactory.SERVICE_API.sign(Constants.getChannelId()).subscribe(new SuccessObserver<Object >() {
            @Override
            public void onSuccess(Object entity) {
                // The observer may be null. It receives true only on success and gets nothing on
                // failure.
                if(observer!=null){
                    observer.onNext(true);
                }
                // Reloads with the activity and channel saved by the last getData; before any
                // getData call, both are null.
                getData(activity,channelId,true);

            }
        });
    }
}
