package app.zalletix.zpage.leader;

import android.app.Activity;

import app.zalletix.entity.resulte.LeaderModule;

/**
 * Callbacks the application screen receives and requests it makes, shared between
 * ApplyLeaderActivity and LeaderPresenter.
 */
public interface LeaderContact {
    interface View{
        void onApplySuccess(String model );
        void onImageSuccess(String image);
    }
    interface Presenter{
        void applyLeader(LeaderModule module, Activity activity);
        void getImage(String channelId, String roleId);
    }
}
