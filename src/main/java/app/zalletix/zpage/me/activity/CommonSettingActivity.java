/*
 * Settings screen: initView wires each row to its page, web page, update check, cache clearing,
 * video preference or qualifications view, and also runs a version check, shows the cache size and
 * queries the qualifications config. onCreate starts a ConnectPresenter request whose answer
 * arrives in connectTime or onJiGuangError and sets isTime. The logout button opens a confirmation
 * dialog whose confirm action clears login, location and account state and uses isTime to choose
 * OauthActivity or LoginActivity as the next screen. Both the startup request and the version
 * row's click listener write the version status to tv_toUpdate.
 */
package app.zalletix.zpage.me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.center.VersionControl;
import app.zalletix.common.App;
import app.zalletix.common.AppManager;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.MatchedStoreInfoHelper;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.utils.CacheUtil;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.common.utils.DownloadApkUtils;
import app.zalletix.entity.resulte.ConfigVo;
import app.zalletix.entity.resulte.VersionBean;
import app.zalletix.h5.presenter.WebPageHandlePresenter;
import app.zalletix.presenter.login.ConnectPresenter;
import app.zalletix.presenter.login.ConnectView;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.customeview.SwitchButton;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.zpage.coupon.buy.CouponPackageJumpDataHelper;
import app.zalletix.zpage.coupon.buy.CouponPackageRuleActivity;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.login.OauthActivity;
import app.zalletix.zpage.shopcart.StatusHelper;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.umengcenter.push.PushCenter;

import butterknife.BindView;

import com.belrotia.point.BPSDK;

/**
 * 用户设置界面
 */

public class CommonSettingActivity extends BaseActivity implements ConnectView{


    @BindView(R.id.ll_account_safe)
    LinearLayout ll_account_safe;
    @BindView(R.id.ll_pwd_login)
    LinearLayout ll_pwd_login;
    @BindView(R.id.ll_userpro)
    LinearLayout ll_userpro;
    @BindView(R.id.ll_privitypro)
    LinearLayout ll_privitypro;
    @BindView(R.id.ll_version)
    LinearLayout ll_version;
    @BindView(R.id.ll_aboutus)
    LinearLayout ll_aboutus;
    @BindView(R.id.btn_logout)
    Button        btn_logout;
    @BindView(R.id.tv_title)
    TextView      tv_title;

    @BindView(R.id.tv_toUpdate)
    TextView    tv_toUpdate;
    @BindView(R.id.tv_total_cache)
    TextView    tv_total_cache;
    @BindView(R.id.ll_clear)
    LinearLayout ll_clear;

    @BindView(R.id.ll_qualifications)
    LinearLayout ll_qualifications;

    @BindView(R.id.videoSwitchButton)
    SwitchButton videoSwitchButton;

    @BindView(R.id.lineQualifications)
    View         lineQualifications;

    /**
     * False until connectTime reports a value of 3 or less; logout reads it to choose the next
     * screen, so a logout before the callback arrives goes to LoginActivity.
     */
    private boolean isTime;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CommonSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_commonsetting, R.layout.title_default);
        // The presenter receives this activity as its ConnectView, so its result comes back
        // through connectTime(String) or onJiGuangError below.
        ConnectPresenter connectPresenter = new ConnectPresenter(this);
        connectPresenter.connectTime(this);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("设置");
        ll_pwd_login.setOnClickListener(view -> {
            Intent intent =new Intent(this, SettingLoginPasswordActivity.class);
            startActivity(intent);
        });
        ll_account_safe.setOnClickListener(view -> {
            Intent intent =new Intent(this, PayPasswordActivity.class);
            startActivity(intent);
        });

        ll_userpro.setOnClickListener(view -> {
            BPSDK.getInstance().track(this, "setting_user-agreement_click");
            WebPageHandlePresenter webPagePresenter = new WebPageHandlePresenter(this);
            webPagePresenter.startPage(Constants.USER_DETAIL);
        });

        ll_privitypro.setOnClickListener(view ->{
            BPSDK.getInstance().track(this, "setting_privacy-agreement_click");
            WebPageHandlePresenter webPagePresenter = new WebPageHandlePresenter(this);
            webPagePresenter.startPage(Constants.USER_DETAIL_INTIMATE);
        }
        );
        // VersionControl runs its own check when the row is tapped, and its listener sets
        // tv_toUpdate to the same two texts and colours that getVersionData uses.
        ll_version.setOnClickListener(view -> {
            VersionControl.getInstance().checkUpdate(CommonSettingActivity.this, true).
                    setVersionUpdateListener(new VersionControl.VersionUpdateListener() {
                        @Override
                        public void onHaveNewVersion(VersionBean bean) {
                            Log.e(TAG, "发现新版本:" + bean.toString());
                            tv_toUpdate.setText("去更新");
                            tv_toUpdate.setTextColor(getResources().getColor(R.color.color_red));
                        }

                        @Override
                        public void onIsNewVersion() {
                            Log.e(TAG, "已经是新版本啦");
                            tv_toUpdate.setText("已经是最新版本啦");
                            tv_toUpdate.setTextColor(getResources().getColor(R.color.tv_color_999));
                        }
                    });
        });
        ll_aboutus.setOnClickListener(view -> {
            WebPageHandlePresenter webPagePresenter = new WebPageHandlePresenter(this);
            // The about page URL carries the installed version name as an appVersion query
            // parameter.
            webPagePresenter.startPage(Constants.ABOUT_DETAIL+"?appVersion="+DownloadApkUtils.getInstance().getVersionName(this));
            BPSDK.getInstance().track(this, "about_click");
        });

        btn_logout.setOnClickListener(view -> {
            //退出登录
            showHintDialog();

            BPSDK.getInstance().track(this, "personal-info_logout_click");
        });

        // This startup check goes through getVersionData, which changes tv_toUpdate only for
        // response codes 1 and 2.
        checkUpdate(this);

        // The size string from CacheUtil is shown with a B suffix; if reading it throws, the trace
        // is printed and the label keeps its layout text.
        try {
            String cacheSize = CacheUtil.getTotalCacheSize(this);
            tv_total_cache.setText(cacheSize + "B");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ll_clear.setOnClickListener(view -> {
            BPSDK.getInstance().track(this, "setting_clear-cache_click");
            // After clearing, the label is set straight to 0MB rather than measured again.
            CacheUtil.clearAllCache(this);
            ToastCenter.init().showCenter("清除成功啦!");
            tv_total_cache.setText("0MB");
        });

        ll_qualifications.setOnClickListener(view -> {
            isHaveQualification(true);
        });

        // Each change is stored through SpManager, and the stored value is restored below; because
        // the listener is attached first, any notification from setChecked writes back the value
        // just read.
        videoSwitchButton.setmOnCheckedChangeListener(isChecked -> {
            SpManager.getInstance().keepVideoConfig(isChecked);
        });
        videoSwitchButton.setChecked(SpManager.getInstance().getVideoConfig());

        // On startup only the row's visibility is updated; the row's click passes true, which also
        // opens the qualifications page.
        isHaveQualification(false);
    }

    /**
     * 资质
    * */
    private void isHaveQualification(boolean isJump) {
        NetFactory.SERVICE_API.getGeneralConfig(MatchedStoreInfoHelper.Companion.getINSTANCE()
                .getChannelNo())
                .subscribe(new SuccessObserver<ConfigVo>() {
                    @Override
                    public void onSuccess(ConfigVo vo) {
                        // A null or empty qualifications value hides both the row and its divider;
                        // otherwise both are made visible, but only when the row is currently
                        // GONE.
                        if (vo.getQualifications() == null || vo.getQualifications()
                                .isEmpty()) {
                            ll_qualifications.setVisibility(View.GONE);
                            lineQualifications.setVisibility(View.GONE);
                        } else {
                            if (ll_qualifications.getVisibility() == View.GONE) {
                                ll_qualifications.setVisibility(View.VISIBLE);
                                lineQualifications.setVisibility(View.VISIBLE);
                            }
                            // The content is stored in the CouponPackageJumpDataHelper singleton
                            // before the page is started, rather than passed in an Intent.
                            if (isJump) {
                                CouponPackageJumpDataHelper.Companion.getInstance()
                                        .setRuleContent(vo.getQualifications());
                                CouponPackageRuleActivity.startCouponPackageRulePager(
                                        CommonSettingActivity.this, "营业资质");
                            }
                        }
                    }
                });
    }

    private void showHintDialog() {
        // The left button (取消) only dismisses; the right button (确认) performs the logout.
        HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(CommonSettingActivity.this,
                "您确定退出登录！", "", "取消", "确认", null);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                // Confirm clears the cached login status, the session, and the city, address and
                // coordinate fields on App, and disables push before choosing the next screen.
                hintDialog.dismiss();
                Constants.cacheLoginStatus(false);
                LoginManager.getInstance().logout();
                App.getContext().cityName = null;
                App.getContext().addressId = null;
                App.getContext().address = null;
                App.getContext().customerCityType = null;
                App.getContext().customerLat = 0.0;
                App.getContext().customerLng = 0.0;
                App.getContext().addressBean = null;
                App.getContext().current_lng = 0.0;
                App.getContext().current_lat = 0.0;
                App.getContext().current_city_code = null;
                new PushCenter(CommonSettingActivity.this).disablePush();
                // When isTime is true, OauthActivity is opened and this screen finishes; otherwise
                // LoginActivity is started with isShow set to true.
                if (isTime){
                    OauthActivity.start(CommonSettingActivity.this);
                    finishAnimation();
                }else {
                    Intent intent = new Intent(CommonSettingActivity.this, LoginActivity.class);
                    intent.putExtra("isShow", true);
                    startActivity(intent, true);
                }

                App.getContext().isJiGaung = false;

                // Resets the remembered main tab to TAB_HOME.
                MainActivity.lastTabCurrent = MainActivity.TAB_HOME;

                // The next screen has already been started when AppManager finishes the activities
                // it tracks; the chat logout, WeChat account reset and StatusHelper clear run
                // after that.
                AppManager.getAppManager().finishAllActivity();

                CustomerServiceChatUtils.getInstance().utLogOut();

                SpManager.getInstance().keepWxAccount("");
                SpManager.getInstance().keepWxName("");
                StatusHelper.getInstance().clear();
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        hintDialog.show();
    }

    /**
     * 版本更新
     */
    public void checkUpdate(Activity activity){
        // Only delegates to getVersionData, passing the activity on as a Context.
        getVersionData(activity);
    }

    /**
     * 获取版本信息
     */
    public void getVersionData(Context context){
        // Sends the installed version name and the platform string android to UPDATE_API.
        NetFactory.UPDATE_API.getVersion(getVersionName(context), "android")
                .subscribe(new SuccessObserver<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean bean) {
                        // A null bean is ignored. Code 1 shows the up-to-date text in
                        // tv_color_999, code 2 shows 去更新 in color_red, and any other code leaves
                        // the label unchanged.
                        if (null != bean) {
                            Log.e(TAG, "版本更新信息:"+bean.toString());
                            if (bean.getCode() == 1){
                                tv_toUpdate.setText("已经是最新版本啦");
                                tv_toUpdate.setTextColor(getResources().getColor(R.color.tv_color_999));
                            }else if (bean.getCode() == 2){
                                tv_toUpdate.setText("去更新");
                                tv_toUpdate.setTextColor(getResources().getColor(R.color.color_red));
                            }
                        }
                    }
                });
    }

    /**
     * 获取到当前版本的名称
     */
    public String getVersionName(Context context){

        // Returns the installed versionName; if the lookup throws NameNotFoundException, the trace
        // is printed and an empty string is returned.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null ? packageInfo.versionName : "";
    }

    @Override
    public void connectTime(String time) {
        // The string is parsed as an integer, and isTime becomes true for values up to 3: "2"
        // gives true and "5" gives false. A string that StringUtils.isEmpty treats as empty leaves
        // isTime unchanged.
        if (!StringUtils.isEmpty(time)){
            isTime = Integer.parseInt(time) <= 3;
        }
    }

    @Override
    public void onJiGuangError() {
        // An error from the presenter makes logout take the LoginActivity route.
        isTime = false;
    }
}
