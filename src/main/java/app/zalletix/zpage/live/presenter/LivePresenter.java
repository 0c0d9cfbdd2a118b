/*
 * Presenter for the live room that turns View requests into network calls and hands successful
 * results back to the View. Entering, fetching products, sending chat text and liking each wrap
 * the live id in a MsgModule body, while leaving sends a plain id map on a second API service.
 * initLiveSDK is separate: it takes a fetched LiveConfigBean and sets up the player licence and
 * the IM SDK from it.
 */
package app.zalletix.zpage.live.presenter;

import android.util.Log;

import app.zalletix.common.App;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CommondEntity;
import app.zalletix.entity.resulte.LiveBean;
import app.zalletix.entity.resulte.LiveConfigBean;
import app.zalletix.entity.resulte.MsgModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.live.contact.LiveContact;

import com.belrotia.point.BPSDK;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.rtmp.TXLiveBase;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;

public class LivePresenter extends BaseNPresenter implements LiveContact.Presenter{

    private LiveContact.View mLiveView;
    private RxAppCompatActivity rxAppCompatActivity;
    /**
     * Set false after the first successful like reply, so only that first count reaches the View.
     */
    private boolean isFirst = true;

    public LivePresenter(LiveContact.View liveView, RxAppCompatActivity activity){
        mLiveView = liveView;
        rxAppCompatActivity = activity;
    }

    @Override
    public void getEnterLive(int liveId) {
        // Entry, product, message and like requests all carry the live id inside a
        // MsgModule.LiveBean.
        MsgModule msgModule = new MsgModule();
        MsgModule.LiveBean liveBean = new MsgModule.LiveBean(liveId);
        liveBean.setId(liveId);
        msgModule.setLive(liveBean);
        NetFactory.SERVICE_API.enterLive(msgModule)
                .subscribe(new BSuccessObserver<LiveBean>(this) {
                    @Override
                    public void onSuccess(LiveBean liveBean) {
                        mLiveView.enterLive(liveBean);
                    }

                    @Override
                    protected boolean onFail(String resultCode, String errorMsg) {
                        // Entry failures pass the server's code and message to the View so the
                        // screen can react to a refused entry.
                        mLiveView.enterLiveError(resultCode,errorMsg);
                        return false;
                    }
                });
    }

    @Override
    public void getLeaveLive(int liveId) {
        // The quit event is tracked before the request, so it is recorded even if the leave call
        // fails.
        BPSDK.getInstance().track(rxAppCompatActivity, "live_quit");
        HashMap<String, Object> map = new HashMap<>();
        map.put("id",liveId);
        NetFactory.SERVICE_API_2.leaveLive(map)
                .subscribe(new BSuccessObserver<BaseResultEntity>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity result) {
                        // The View is told about leaving only once the server reports success.
                        mLiveView.leaveLive();
                    }
                });
    }

    @Override
    public void getShopList(int storeId,int liveId) {
        MsgModule msgModule = new MsgModule();
        MsgModule.LiveBean liveBean = new MsgModule.LiveBean(liveId);
        liveBean.setId(liveId);
        msgModule.setLive(liveBean);
        // The product request is scoped by both the store id and the live id.
        msgModule.setStoreId(storeId);
        NetFactory.SERVICE_API.commodities(msgModule)
                .subscribe(new BSuccessObserver<CommondEntity>(this) {
                    @Override
                    public void onSuccess(CommondEntity commondEntity) {
                        mLiveView.showShopList(commondEntity);
                    }
                });

    }



    @Override
    public void sendMsg(int liveId,String text) {
        MsgModule msgModule = new MsgModule();
        MsgModule.LiveBean liveBean = new MsgModule.LiveBean(liveId);
        liveBean.setId(liveId);
        msgModule.setLive(liveBean);

        MsgModule.MsgBean msg = new MsgModule.MsgBean();
        MsgModule.MsgBean.MsgContentBean msgCon = new MsgModule.MsgBean.MsgContentBean();
        msgCon.setText(text);
        // The body marks the message with the TIMTextElem type and puts the text in its content.
        msg.setMsgType("TIMTextElem");
        msg.setMsgContent(msgCon);
        msgModule.setMsg(msg);
        NetFactory.SERVICE_API_2.sendMsg(msgModule)
                .subscribe(new BSuccessObserver<BaseResultEntity>(this) {
                    // Nothing goes back to the View on success.
                    @Override
                    public void onSuccess(BaseResultEntity bean) {

                    }
                });
    }

    @Override
    public void getLiveConfig() {
        NetFactory.SERVICE_API.getLiveConfig().subscribe(new BSuccessObserver<LiveConfigBean>(this) {
            @Override
            protected boolean onFail(String resultCode, String errorMsg) {
                return false;
            }

            @Override
            public void onSuccess(LiveConfigBean bean) {
                mLiveView.onLiveConfigSuccess(bean);
            }
        });
    }

    @Override
    public void getLike(int liveId,String groupId) {
        MsgModule msgModule = new MsgModule();
        msgModule.setGroupId(groupId);
        // The like body carries the group id alongside the live id.
        msgModule.setLive(new MsgModule.LiveBean(liveId));
        NetFactory.SERVICE_API.getLike(msgModule).subscribe(new BSuccessObserver<Integer>(this) {
            @Override
            protected boolean onFail(String resultCode, String errorMsg) {
                return false;
            }

            @Override
            public void onSuccess(Integer bean) {
                // Later like replies are still requested but their counts are dropped here, as
                // isFirst stays false for this presenter's lifetime.
                if (isFirst){
                    mLiveView.onLikeSuccess(bean);
                    isFirst = false;
                }
            }
        });
    }

    /**
     * 初始化直播SDK
     * @param bean
     */
    public void initLiveSDK(LiveConfigBean bean){
        String licenceUrl = bean.getLicenceUrl();
        String licenceKey = bean.getLicenceKey();
        // Licence URL and key come from the live config, so getLiveConfig must succeed before this
        // is called.
        TXLiveBase.getInstance().setLicence(App.getContext(), licenceUrl, licenceKey);

        //设置日志输出级别
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(4);

        // The IM app id from the config is parsed as an Integer for initSDK.
        V2TIMManager.getInstance().initSDK(App.getContext(),
                Integer.valueOf(bean.getImAppId()), config, new V2TIMSDKListener() {

                    //sdk连接服务器失败的回调
                    @Override
                    public void onConnectFailed(int code, String error) {
                        // A connection failure is only logged with its code and error text; the
                        // View is not told.
                        Log.e("LivePresenter",code+":"+error);
                    }

                    //sdk连接服务器成功的回调
                    @Override
                    public void onConnectSuccess() {
                    }
                });
    }
}
