/*
 * Runs the two network calls behind the application screen and reports results to the view held in
 * mView. applyLeader uses an observer tied to the activity. getImage uses a plain success
 * observer. Both pass this presenter to their observer.
 */
package app.zalletix.zpage.leader;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.LeaderModule;
import app.zalletix.entity.resulte.RoleConfigVo;
import app.zalletix.remote.NetFactory;

public class LeaderPresenter extends BaseNPresenter implements LeaderContact.Presenter {
    private LeaderContact.View mView;

    public LeaderPresenter(LeaderContact.View mView) {
        this.mView = mView;
    }

    @Override
    public void applyLeader(LeaderModule leaderModule, Activity activity) {
        NetFactory.SERVICE_API.applyLeader(leaderModule)
                .subscribe(new BDialogObserver<Boolean>(this,activity) {
                    @Override
                    public void onSuccess(Boolean applied) {
                        // The Boolean in the response is not inspected; any successful response
                        // calls onApplySuccess with the fixed text "model".
                        mView.onApplySuccess("model");
                    }
                });
    }

    @Override
    public void getImage(String channelId, String roleId) {
        // channelId and roleId are passed straight through; the view receives only the imgs string
        // from the returned config.
        NetFactory.SERVICE_API.getApplyImage(channelId,roleId)
                .subscribe(new BSuccessObserver<RoleConfigVo>(this) {
                    @Override
                    public void onSuccess(RoleConfigVo roleConfigVo) {
                        mView.onImageSuccess(roleConfigVo.getImgs());
                    }
                });
    }

}
