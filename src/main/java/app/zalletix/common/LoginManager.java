/*
 * Keeps the logged-in user's session. A singleton is created by init and returned by getInstance,
 * which gives null until init has run. The loginIn overloads write the token, phone, user JSON and
 * login flag through Constants; isLogin and getUserInfo read them back, and getUserInfo keeps a
 * parsed copy in memory. loginIn does not touch that copy, so getUserInfo keeps returning the
 * previously parsed user until notifyUser replaces it. logout and dealTokenInvalid clear the
 * session in the IM, customer-service and point SDKs, and dealTokenInvalid also resets app
 * location state and routes back to the login page.
 */
package app.zalletix.common;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.MainActivity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.LoginWxResult;
import app.zalletix.zpage.login.LoginActivity;
import app.draleria.bussinessutils.utils.ToastUtils;

import cn.lorrolor.api.Lorrolor;

import com.belrotia.point.BPSDK;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;

public class LoginManager {
    /**
     * Null until init runs; each init call replaces it with a new manager.
     */
    private static LoginManager INSTANCE;

    /**
     * In the shown code, only keepToken writes to these preferences.
     */
    private final SharedPreferences sharedPreferences;
    private static final String SP_KEY_TOKEN = "token";
    private static final String SP_KEY_UID = "uid";//用户id
    private static final String SP_KEY_USERINFO = "userInfo";//缓存用户信息

    /**
     * Created lazily by notifyUser(String) and getUserInfo and then reused.
     */
    private Gson gson;

    //用户信息
    private LoginResult.CustomerInfoBean customerInfoBean;
    /**
     * Holds the subscription for the "session expired" toast; dealTokenInvalid disposes the
     * previous one before replacing it.
     */
    private Disposable disposable;

    public static void init(SharedPreferences sharedPreferences){
        INSTANCE = new LoginManager(sharedPreferences);
    }

    private LoginManager(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void keepToken(String mToken){
        // Stored under "CACHE_LOGIN_TOKEN", separate from Constants.cacheToken; getToken and
        // isLogin read the Constants value, not this key.
        sharedPreferences.edit().putString("CACHE_LOGIN_TOKEN",mToken).apply();
    }

    public void logout(){
        // An empty token makes isLogin false. The cached user JSON, the login-status flag and the
        // in-memory user are left as they are.
        Constants.cacheToken("");
        RongIM.getInstance().logout();

        //退出客服
        Lorrolor.getInstance().logout();
        SpManager.getInstance().keepHasCloseLeader(false);

        BPSDK.getInstance().signOut();
    }

    public void loginIn(LoginResult loginResult){
        Log.e("token请求--登录", "token cached");
        // The token is cached first. If getCustomerInfo() returns null, getPhone throws on the
        // next line, leaving a token without phone, info or login flag.
        Constants.cacheToken(loginResult.getToken());
        Constants.cacheAccountPhone(loginResult.getCustomerInfo().getPhone());
        Constants.cacheInfo(new Gson().toJson(loginResult.getCustomerInfo()));
        Constants.cacheLoginStatus(true);
        // Both newcomer flags are set from the same value.
        App.getContext().isNewcomer = loginResult.isNewcomer();
        App.getContext().isNewComerShowDialog = loginResult.isNewcomer();
    }

    public void loginIn(LoginWxResult loginResult){
        try{
            LoginResult.CustomerInfoBean user = new LoginResult.CustomerInfoBean();
            LoginResult.CustomerInfoBean.VipType vipType = new LoginResult.CustomerInfoBean.VipType();
            vipType.setVipType(loginResult.getVipType().getVipType());
            vipType.setScoreGrowthRate(loginResult.getVipType().getScoreGrowthRate());
            vipType.setVipName(loginResult.getVipType().getVipName());
            vipType.setActiveLevel(loginResult.getVipType().getActiveLevel());
            vipType.setMinValue(loginResult.getVipType().getMinValue());
            user.setVipType(vipType);
            user.setVipExpireTime(loginResult.getVipExpireTime());
            user.setAvatarUrl(loginResult.getAvatarUrl());
            user.setCustomerId(loginResult.getCustomerId());
            user.setGender(loginResult.getGender());
            user.setNickName(loginResult.getNickName());
            user.setPhone(loginResult.getPhone());
            user.setChannelNo(loginResult.getChannelNo());
            user.setChannelId(loginResult.getChannelId());

            Constants.cacheToken(loginResult.getToken());

            Constants.cacheAccountPhone(loginResult.getPhone());

            Constants.cacheInfo(new Gson().toJson(user));
            Constants.cacheLoginStatus(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getToken() {
        return Constants.getToken();

    }

    public boolean isLogin(){
        // Both the token and the cached info must be non-empty. After logout the token is "", so
        // this returns false even though the info is still cached.
        return !TextUtils.isEmpty(getToken()) && !TextUtils.isEmpty(Constants.getInfo());
    }

    /**
     * Starts login through an implicit action built from the package name, with extra type 0. The
     * caller receives the outcome in onActivityResult under request code 101.
     */
    public static void startLoginActivity(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("type", 0);
        intent.setAction(activity.getPackageName() + ".account.activity.LoginActivity");
        activity.startActivityForResult(intent, 101);
    }

    //更新内存中的用户信息
    public void notifyUser(LoginResult.CustomerInfoBean customerInfoBean){
        this.customerInfoBean = customerInfoBean;
    }

    //由 JSON 更新内存中的用户信息，空串时清空
    public void notifyUser(String info){
        if (gson == null){
            gson = new Gson();
        }
        if (!TextUtils.isEmpty(info)){
            customerInfoBean = gson.fromJson(info, LoginResult.CustomerInfoBean.class);
        }else {
            customerInfoBean = null;
        }
    }

    //缓存的用户信息改为白金会员（到期时间 vipExpireTime），白金会员入口据此打开会员页并显示到期时间
    public void cachePlatinum(String vipExpireTime){
        // Modifies the same object that getUserInfo holds in memory, so the in-memory copy and the
        // cached JSON agree afterwards. With no user info nothing changes; with a null VipType
        // only the expiry time is updated.
        LoginResult.CustomerInfoBean info = getUserInfo();
        if (info != null) {
            info.setVipExpireTime(vipExpireTime);
            if (info.getVipType() != null) {
                info.getVipType().setVipType(2);
                info.getVipType().setVipName("白金会员");
            }
            Constants.cacheInfo(new Gson().toJson(info));
        }
    }

    //获取缓存用户信息
    public LoginResult.CustomerInfoBean getUserInfo(){
        // Parses the cache only when nothing is held in memory. An empty cache leaves the field
        // null, so the next call tries again.
        if (customerInfoBean == null) {
            String info = Constants.getInfo();
            if (!TextUtils.isEmpty(info)) {
                if (gson == null) {
                    gson = new Gson();
                }
                customerInfoBean = gson.fromJson(info, LoginResult.CustomerInfoBean.class);
            }
        }
        return customerInfoBean;
    }

    /**
     * token过期处理
     */
    public void dealTokenInvalid() {
        // The login flag is cleared before logout, and the location and address fields are reset
        // before the login page starts, so the next session begins from a clean state.
        Constants.cacheLoginStatus(false);
        INSTANCE.logout();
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
        AppManager.getAppManager().finishAllActivity();
        AppManager.getAppManager().finishActivity(MainActivity.class);
        Intent intent = new Intent();
        intent.setClass(App.getContext(), LoginActivity.class);
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
        MainActivity.lastTabCurrent = MainActivity.TAB_HOME;
        if (disposable != null) disposable.dispose();
        // Only the toast is moved to the main thread; every step above runs on the calling thread.
        disposable = Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(a -> ToastUtils.init().show("身份过期，请重新登录！"));

    }


}
