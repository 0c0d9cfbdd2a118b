/*
 * Defines the paired contract for the main screen: each Presenter request has one View success
 * callback that receives its result.
 */
package app.zalletix.zpage.main.contact;

import app.zalletix.entity.resulte.ConfigVo;
import app.zalletix.entity.resulte.LiveConfigBean;
import app.zalletix.entity.resulte.RongUserVo;

public interface MainContact {
    /**
     * Every method returns void, so results reach the caller only through the matching View
     * callback.
     */
    interface Presenter {
        /**
         * 获取融云token
         */
        void getRongToken();

        /**
         * 获取直播配置信息
         */
        void getLiveConfig();

        /**
         * 获取融云用户信息
         *
         * @param customId 用户id
         */
        void getRongUserInfo(String customId);

        /**
         * 获取一般配置
         */
        void getGeneralConfig();


    }

    /**
     * There are no failure callbacks; on error the view hears nothing.
     */
    interface View {
        /**
         * 获取融云token成功
         */
        void onRongTokenSuccess(String rongTokenBean);

        /**
         * 获取直播配置信息成功
         */
        void onLiveConfigSuccess(LiveConfigBean liveConfigBean);

        /**
         * 获取融云用户信息成功
         */
        void onRongUserInfoSuccess(RongUserVo rongUserVo);

        /**
         * 获取一般配置信息成功
         */
        void onConfigSuccess(ConfigVo configVo);
    }
}
