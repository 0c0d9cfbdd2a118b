/*
 * Contract for the live-room screen: the Presenter methods start requests keyed by live, store or
 * group id, and the View callbacks receive their outcomes, such as entry data or error, product
 * list, config, like count and leave confirmation.
 */
package app.zalletix.zpage.live.contact;

import app.zalletix.entity.resulte.CommondEntity;
import app.zalletix.entity.resulte.LiveBean;
import app.zalletix.entity.resulte.LiveConfigBean;

public interface LiveContact {
    interface View{
        void enterLive(LiveBean bean);

        void enterLiveError(String errorCode,String errorMsg);

        void showShopList(CommondEntity bean);

        void onLiveConfigSuccess(LiveConfigBean bean);

        void onLikeSuccess(int liveLike);

        void leaveLive();
    }

    interface Presenter{

        void getEnterLive(int liveId);

        void getLeaveLive(int liveId);

        void getShopList(int storeId,int liveId);

        void sendMsg(int liveId,String text);

        void getLiveConfig();

        void getLike(int liveId,String groupId);
    }
}
