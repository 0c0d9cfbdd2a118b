/*
 * Runs the splash screen: until the user accepts the privacy prompts, it holds back the push,
 * analytics and map SDK setup and the start requests, looping between a first and a second dialog
 * until the user accepts or the app exits. After consent it starts a connection-time check,
 * requests a rotating start ad and, half a second later, checks for an update. Every update
 * outcome then starts the ad countdown, or moves on at once if no countdown was built. The
 * countdown's end, the skip label and a tap on the ad each leave for the welcome, login, one-tap
 * auth or main screen, using the link fields and flags that the callbacks stored.
 */
package app.zalletix;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.center.BottomMenuHelper;
import app.zalletix.center.ChangeAppLogoCenter;
import app.zalletix.center.VersionControl;
import app.zalletix.common.App;
import app.zalletix.common.AppManager;
import app.zalletix.common.Constants;
import app.zalletix.common.DecorationSecondSourceMap;
import app.zalletix.common.JiGuangHelp;
import app.zalletix.common.LoginManager;
import app.zalletix.common.UmengManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.utils.Clipboard;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.ad.StartADModule;
import app.zalletix.presenter.ad.StartAdPresenter;
import app.zalletix.presenter.ad.StartAdView;
import app.zalletix.presenter.login.ConnectPresenter;
import app.zalletix.presenter.login.ConnectView;
import app.zalletix.view.customeview.dialog.LoginPrivacyConfirmDialog;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.login.OauthActivity;
import app.zalletix.zpage.store.event.RefreshLoadingEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.CountDownTimer;
import app.draleria.bussinessutils.utils.DeviceUtils;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.MapsInitializer;
import com.bumptech.glide.Glide;
import com.belrotia.point.BPSDK;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements both presenter view interfaces, so the presenters created in dealInitRequest report
 * back through the callback methods below; most of those callbacks end by opening another screen
 * through startPage.
 */
public class AppStartActivity extends BaseActivity
        implements StartAdView, View.OnClickListener, ConnectView {

    @BindView(R.id.advertImage)
    ImageView advertImage;

    private StartAdPresenter mStartAdPresenter;

    @BindView(R.id.timer)
    TextView timer;

    private ConnectPresenter connectPresenter;
    /**
     * Starts false; connectTime sets it from the reported time and onJiGuangError clears it, and
     * nextActivity only offers one-tap auth while it is true.
     */
    private boolean isTime;

    /**
     * Index of the ad to show on this launch, read from the cached counter and written back one
     * higher so each launch moves to the next entry.
     */
    private int adCount;
    private Gson gson = new Gson();
    /**
     * Read from Constants in dealInitRequest; when true the ad request is skipped, the update
     * check runs without the storage permission, and nextActivity goes to the welcome screen.
     */
    private boolean isFirstIn = false;

    //跳转的跳转类型
    private int mLinkType;
    //跳转的跳转值
    private String mLinkValue;

    /**
     * 重新同意隐私协议对话框
     */
    private LoginPrivacyConfirmDialog loginPrivacyReConfirmDialog;
    /**
     * 隐私协议对话框
     */
    private LoginPrivacyConfirmDialog loginPrivacyConfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launch that only brings an existing task to the front closes this extra splash
        // instance at once, returning before the layout is set, so the splash flow does not run
        // again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        onCreate(savedInstanceState, R.layout.activity_app_start, 0);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        ChangeAppLogoCenter.getInstance().getConfig();//获取图标
        // The ad image ignores taps until AdSuccess enables it, so onClick never runs with empty
        // link fields from an ad that never loaded.
        advertImage.setClickable(false);
        //读取剪切板内容
        Clipboard.getClipboardContent(this);

        /*
         * 隐私协议确认对话框
         */
        if ("0".equals(Constants.getPrivacyConfirmInfo())) {

            // A cached "0" means consent is still pending, so the SDKs and the start requests wait
            // for the dialog chain; any other value starts them at once.
            dealPrivacyDialog();

        } else {

            // Same three SDK inits and the same order as the accept branch in
            // showFirstPrivacyDialog, so both paths leave the app in the same state.
            initUmeng();
            initJPush();
            initGaoDe();
            //加载首页广告页
            dealInitRequest();
        }

    }

    /**
     * 隐私协议第一次提示对话框
     */
    private void showFirstPrivacyDialog() {
        // Closes whichever prompt is showing so that moving between the two dialogs never stacks
        // them.
        dismissPrivacyDialog();
        loginPrivacyConfirmDialog = DialogUtils.getInstance().getLoginPrivacyFirstConfirmDialog(this);
        loginPrivacyConfirmDialog.setClickListener(clickType -> {
            // Cancel leads to the second prompt; any other click type counts as acceptance.
            if (clickType.equals("cancel")) {
                //弹出第二次提示
                showSecondPrivacyDialog();
            } else {
                // Stores consent as "1" so later launches skip the dialogs and go straight to the
                // SDK setup in initData.
                Constants.cachePrivacyConfirmInfo("1");

                initUmeng();
                initJPush();
                initGaoDe();
                //加载首页广告页
                dealInitRequest();
            }
            return null;
        });
        loginPrivacyConfirmDialog.show();
    }


    private void initUmeng() {
        PushAgent.getInstance(this).onAppStart();
        //友盟统计
        UmengManager.Companion.getINSTANCE().init(this);
        //启动埋点
        App.getContext().initBP();
    }

    private void initJPush() {
        JiGuangHelp.initDelay(this);
    }

    private void initGaoDe() {
        // Marks the map SDK's privacy notice as shown and agreed; this only runs once consent is
        // cached or has just been given.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
    }


    /**
     * 退出应用第二次提示对话
     * 弹窗逻辑为:第一次提示,用户拒绝后会出现第二次提示,用户同意后需要弹第一次提示
     */
    private void showSecondPrivacyDialog() {
        dismissPrivacyDialog();
        loginPrivacyReConfirmDialog = DialogUtils.getInstance().getLoginPrivacyReConfirmDialog(this);
        loginPrivacyReConfirmDialog.setClickListener(clickType -> {
            // Cancel here exits the whole app, while accepting only returns to the first prompt,
            // so consent is recorded from the first dialog alone.
            if (clickType.equals("cancel")) {
                //关闭
                AppManager.getAppManager().AppExit(this);
            } else {
                //弹出第一个提示
                showFirstPrivacyDialog();
            }
            return null;
        });
        loginPrivacyReConfirmDialog.show();
    }

    /**
     * 判断是否需要弹出隐私协议面板
     */
    private void dealPrivacyDialog() {
        showFirstPrivacyDialog();
    }

    private void dismissPrivacyDialog() {
        // Each dialog is dismissed and its field set to null, so a later call, including the one
        // in onDestroy, skips it.
        if (loginPrivacyReConfirmDialog != null) {
            loginPrivacyReConfirmDialog.dismiss();
            loginPrivacyReConfirmDialog = null;
        }
        if (loginPrivacyConfirmDialog != null) {
            loginPrivacyConfirmDialog.dismiss();
            loginPrivacyConfirmDialog = null;
        }
    }

    private void dealInitRequest() {

        // Both presenters are created only here, after consent; nextActivity relies on
        // mStartAdPresenter for the token check.
        mStartAdPresenter = new StartAdPresenter(this);
        connectPresenter = new ConnectPresenter(this);

        // Starts the connection-time measurement whose outcome arrives in connectTime or
        // onJiGuangError and decides isTime.
        connectPresenter.connectTime(this);

        isFirstIn = Constants.getIsFirstLoad();

        // The start ad is only requested on launches after the first; an empty cached channel
        // falls back to the default channel constant.
        if (!isFirstIn) {
            String channelId = Constants.getChannelId();
            mStartAdPresenter.getStartADPage(TextUtils.isEmpty(channelId) ? Constants.FLAVOR_CHANNELLED : channelId);
        }

        // The update check is posted 500 ms later on the timer view; startTimer is only reached
        // through checkVersion, so if the view is not bound no countdown starts from here.
        if (timer != null) {
            timer.postDelayed(() -> {
                checkVersion();
            }, 500);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        //埋点采集闪屏页面打开
        BPSDK.getInstance().startTrack("ad_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        /*
         * 埋点结束闪屏页面浏览
         */
        JSONObject jsonObject = new JSONObject();
        // A JSONException only drops the channel attribute; endTrack below still closes the splash
        // view event.
        try {
            jsonObject.put("渠道", Constants.getChannelId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BPSDK.getInstance().endTrack("ad_view", jsonObject);
    }

    @Override
    @OnClick({R.id.advertImage, R.id.timer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.advertImage:
                // Stops the countdown first so its onFinish cannot open a second screen after this
                // tap.
                cancelTimer();
                //验证是否有登录
                if (Constants.getLoginStatus()) {
                    // When logged in, opens MainActivity, then wraps the ad's link type and value
                    // in a one-item decoration detail for the click proxy to handle the jump.
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent, true);

                    List<DecorationEntity.DecorationDetail> detailList = new ArrayList<>();
                    DecorationEntity.DecorationDetail decorationDetail = new DecorationEntity.DecorationDetail();
                    decorationDetail.setLinkValue(mLinkValue);
                    decorationDetail.setLinkType(mLinkType);
                    detailList.add(decorationDetail);
                    //广告分类标记
                    if (mLinkType == 21) {
                        // Link type 21 posts a refresh event and sets the static classify flag;
                        // every other type clears it, so the flag never carries over from an
                        // earlier tap.
                        RxBus.getDefault().post(new RefreshLoadingEvent().new
                                RefreshEvent(true));
                        MainActivity.isClassify = true;
                    } else {
                        MainActivity.isClassify = false;
                    }
                    // isShopCard is only set to true here; this method never resets it for other
                    // link types.
                    if (mLinkType == 8 || mLinkType == 9 || mLinkType == 10) {
                        //D码通道标记
                        MainActivity.isShopCard = true;

                    }
                    DecorationClickProxy.getInstance().jumpByLinkType(v.getContext(), detailList.get(0));
                    // Marks that the following jump came from the start page ad.
                    DecorationSecondSourceMap.Companion.getInstance().setAppStartPageAdvertiseClick(true);
                } else {
                    // Without login the ad's link is not followed; only the login page opens.
                    startPage(LoginActivity.class);
                }
                // The splash finishes in both branches before the ad click is tracked.
                finish();

                //埋点采集闪屏页面广告点击
                BPSDK.getInstance().track(this, "ad_click");

                break;
            case R.id.timer:
                //停止计时器
                cancelTimer();
                //进入app
                nextActivity();
                break;
            default:
                break;
        }
    }

    /**
     * 取消倒计时
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }


    /**
     * Empty on purpose: back is swallowed, so the default finish never runs and the splash cannot
     * be left mid-flow.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Built by createTimer from the ad's extend time; it stays null when no ad or no usable extend
     * data arrived, which makes startTimer move on at once.
     */
    private CountDownTimer mTimer;


    @Override
    public void AdSuccess(List<StartADModule> data) {
        // An empty list leaves the image unclickable and builds no timer, so startTimer goes
        // straight to nextActivity.
        if (!ListUtils.isEmpty(data)) {
            advertImage.setClickable(true);
            this.adCount = Constants.getAdCount();
            // Wraps the cached index back to 0 once it runs past the list; with 3 ads and a cached
            // 3, the first ad shows and 1 is stored.
            if (adCount >= data.size()) {
                adCount = 0;
            }
            if (adCount <= data.size()) {
                StartADModule startADModule = data.get(adCount);
                String extend = startADModule.getExtend();
                // Only the first content entry of the first page module supplies the image URL and
                // the link fields that onClick uses.
                if (!ListUtils.isEmpty(startADModule.getPageModuleList())) {
                    List<StartADModule.pageModuleListBean.pmContentListBean> pmContentList = startADModule.getPageModuleList().get(0).getPmContentList();
                    if (!ListUtils.isEmpty(pmContentList)) {
                        Glide.with(this).load(pmContentList.get(0).getValue()).into(advertImage);
                        mLinkType = pmContentList.get(0).getLinkType();
                        mLinkValue = pmContentList.get(0).getLinkValue();
                    }
                }
                // The extend JSON gives the countdown length; when Gson yields null, no timer is
                // built.
                StartADModule.AdExtend adExtend = gson.fromJson(extend, StartADModule.AdExtend.class);
                if (adExtend != null) {
                    int time = adExtend.getTime();
                    createTimer(time);
                }
                // The counter is advanced and cached even when no image was found, so the next
                // launch still moves to the following ad.
                adCount = adCount + 1;
                Constants.cacheAdCount(adCount);
            }
        }
    }


    /**
     * 创建计时器
     *
     * @param time
     */
    private void createTimer(int time) {
        // Any earlier countdown is cancelled so that only one can later fire onFinish.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // The ad's seconds become milliseconds; a time of 5 gives 5000.
        mTimer = new CountDownTimer(time * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                // Integer division rounds down, so 4999 ms left shows as "跳过 4s".
                long time = millisUntilFinished / 1000;
                if (timer != null) {
                    timer.setText("跳过 " + time + "s");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                //timer监听
                nextActivity();
            }
        };
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        // A delayed call that arrives after the activity began finishing does nothing, so no extra
        // screen opens.
        if (isFinishing()) {
            return;
        }
        if (mTimer != null) {
            if (timer != null) {
                // The skip label is only made visible once a countdown actually starts.
                timer.setVisibility(View.VISIBLE);
            }
            mTimer.start();
        } else {
            // With no ad countdown, the splash moves on without waiting.
            nextActivity();
        }
    }


    @Override
    public void onAdError(String msg) {

    }

    @Override
    public void getLoginCheck(LoginResult result) {
        // A non-empty token logs the user in with the returned result before the main screen
        // opens; otherwise login opens.
        if (!StringUtils.isEmpty(result.getToken())) {
            LoginManager.getInstance().loginIn(result);
            startPage(MainActivity.class);
        } else {
            startPage(LoginActivity.class);
        }
    }

    @Override
    public void onCheckTokenError(String token) {
        //验证异常的时候，直接跳登陆页面
        Constants.cacheLoginStatus(false);
        LoginManager.getInstance().logout();

        // Every cached address and location field on App is cleared along with the login state,
        // before login opens and the other activities are finished.
        App.getContext().cityName = null;
        App.getContext().addressId = null;
        App.getContext().address = null;
        App.getContext().customerCityType = null;
        App.getContext().customerLat = 0;
        App.getContext().customerLng = 0;
        App.getContext().addressBean = null;
        App.getContext().current_lng = 0;
        App.getContext().current_lat = 0;
        App.getContext().current_city_code = null;
        startPage(LoginActivity.class);
        MainActivity.lastTabCurrent = MainActivity.TAB_HOME;
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    public void jumpPage() {
        // Decides by LoginManager's state rather than by the cached login status that nextActivity
        // reads.
        if (LoginManager.getInstance().isLogin()) {
            startPage(MainActivity.class);
        } else {
            startPage(LoginActivity.class);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot open a screen after this activity is gone.
        cancelTimer();
        dismissPrivacyDialog();
    }


    /**
     * 检查版本信息
     */
    private void checkVersion() {
        // The update check runs on first launch or when storage write permission is held;
        // otherwise the countdown starts at once.
        if (isFirstIn || EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            VersionControl.getInstance().checkUpdate(this, true, false, new BaseObserver<Boolean>() {
                @Override
                public void onNext(Boolean isUpdate) {
                    super.onNext(isUpdate);
                    // Only a true result from the check leads to fetching the remote bottom menu
                    // config.
                    if (isUpdate) {
                        //检查远程底部菜单配置
                        BottomMenuHelper.checkRemoteConfigMenu(AppStartActivity.this);
                    }
                }
            }).setVersionUpdateListener(new VersionControl.VersionUpdateListener() {
                // No update, go next and error all end in startTimer, so a failed check still lets
                // the splash move on.
                @Override
                public void onNoUpdate() {
                    startTimer();
                }

                @Override
                public void onGoNext() {
                    startTimer();
                }

                @Override
                public void onError(String msg) {
                    startTimer();
                }
            });
        } else {
            startTimer();
        }

    }

    /**
     * 进入下一个页面，有token直接进入主页面，无则跳登录页面要做的事有弹一键登录页面，授权相关
     */
    private void nextActivity() {
        // Not logged in, or logged in without cached info, leads to one-tap auth only when there
        // is a SIM, verification support and a quick connect time. Otherwise the login page opens
        // with isShow. Logged in with info triggers a token check, whose result arrives in
        // getLoginCheck.
        if (isFirstIn) {
            // The first launch goes to the welcome screen and skips all login handling.
            startPage(WelcomeActivity.class);
        } else {
            if (!Constants.getLoginStatus()) {
                if (DeviceUtils.ishasSimCard(this) && !JiGuangHelp.isVerifyUnavailable(this) && isTime) {
                    OauthActivity.start(this);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("isShow", true);
                    startActivity(intent, true);
                }
            } else {
                if (StringUtils.isEmpty(Constants.getInfo())) {

                     /*
                     有手机卡
                     未同意授权
                     连接耗时满足条件
                     */

                    if (DeviceUtils.ishasSimCard(this) && !JiGuangHelp.isVerifyUnavailable(this) && isTime) {
                        OauthActivity.start(this);
                    } else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("isShow", true);
                        startActivity(intent, true);
                    }

                } else {
                    mStartAdPresenter.getLoginCheck();
                }
            }
        }
    }

    private void startPage(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent, true);
    }

    @Override
    public void connectTime(String time) {
        if (!StringUtils.isEmpty(time)) {
            // A time of 3 or less allows one-tap auth: "2" sets isTime true and isJiGaung false,
            // while "5" does the reverse. An empty time leaves both unchanged.
            isTime = Integer.parseInt(time) <= 3;
            App.getContext().isJiGaung = !isTime;
        }
    }

    @Override
    public void onJiGuangError() {
        // Any connection error rules out one-tap auth for this launch.
        isTime = false;
    }

}
