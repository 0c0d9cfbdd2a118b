/*
 * Presenter for the main screen that fetches four kinds of remote data through
 * NetFactory.SERVICE_API and hands each successful result to the MainContact.View it was built
 * with. getGeneralConfig also stores several settings from the result in SpManager before
 * notifying the view. Every onFail override returns false and calls nothing on the view, so a
 * failed request produces no view callback from this class.
 */
package app.zalletix.zpage.main;

import app.zalletix.common.MatchedStoreInfoHelper;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.ConfigVo;
import app.zalletix.entity.resulte.LiveConfigBean;
import app.zalletix.entity.resulte.RongUserVo;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.main.contact.MainContact;

public class MainPresenter extends BaseNPresenter implements MainContact.Presenter {

    /**
     * Held for the presenter's lifetime and called from every success callback.
     */
    private MainContact.View mView;

    public MainPresenter(MainContact.View view) {
        mView = view;
    }

    @Override
    public void getRongToken() {
        NetFactory.SERVICE_API.getRongToken()
                .subscribe(new BSuccessObserver<String>(this) {
                    @Override
                    public void onSuccess(String rongTokenBean) {
                        mView.onRongTokenSuccess(rongTokenBean);
                    }

                    @Override
                    protected boolean onFail(String code, String message) {
                        return false;
                    }
                });
    }

    @Override
    public void getLiveConfig() {
        NetFactory.SERVICE_API.getLiveConfig()
                .subscribe(new BSuccessObserver<LiveConfigBean>(this) {
                    @Override
                    public void onSuccess(LiveConfigBean liveConfigBean) {
                        mView.onLiveConfigSuccess(liveConfigBean);
                    }

                    @Override
                    protected boolean onFail(String code, String message) {
                        return false;
                    }
                });
    }

    @Override
    public void getRongUserInfo(String customId) {
        // customId goes to the service unchanged, and the result reaches the view through
        // onRongUserInfoSuccess.
        NetFactory.SERVICE_API.getRongUSerInfo(customId)
                .subscribe(new SuccessObserver<RongUserVo>() {
                    @Override
                    public void onSuccess(RongUserVo rongUserVo) {
                        mView.onRongUserInfoSuccess(rongUserVo);
                    }

                    @Override
                    protected boolean onFail(String code, String message) {
                        return false;
                    }
                });
    }

    @Override
    public void getGeneralConfig() {
        // The request is scoped to the channel number held by the MatchedStoreInfoHelper
        // singleton.
        NetFactory.SERVICE_API.getGeneralConfig(MatchedStoreInfoHelper.Companion.getINSTANCE().getChannelNo())
                .subscribe(new SuccessObserver<ConfigVo>() {
                    @Override
                    public void onSuccess(ConfigVo configVo) {
                        // The cancel-days value is stored only as a flag: any positive number
                        // becomes true, and zero or a negative number becomes false.
                        SpManager.getInstance().keepisSelfPickOrderCancelDays(configVo.isSelfPickOrderCancelDays() > 0);
                        // 价格说明
                        SpManager.getInstance().keepPriceExplain(configVo.getPriceDescUrl());
                        // 分类样式
                        SpManager.getInstance().keepStoreClassifyStyle(configVo.getCategoryStyle());
                        //设置点评中状态（0 开启 1 关闭）
                        SpManager.getInstance().keepOpenEvaluation(configVo.getOpenCommentStatus() == 0);
                        //是否开启电子卡
                        SpManager.getInstance().keepOpenGiftCard(configVo.isOpenGiftCard());
                        // 保存渠道商电话
                        SpManager.getInstance().keepOriginChannelTel(configVo.getContactTel());
                        // The preference writes above finish before this call, so the view can
                        // read the new values from SpManager while handling it.
                        mView.onConfigSuccess(configVo);
                    }

                    @Override
                    protected boolean onFail(String code, String message) {
                        return false;
                    }
                });
    }
}
