/*
 * Switches the app's launcher entry between AppStartActivity and the alias11 component by enabling
 * one and disabling the other through PackageManager, and records the applied code in SpManager
 * under app_current_icon. getConfig fills promotion from the server config asynchronously. Until
 * it succeeds, promotion stays at "-1", so isCanChange compares against the default. defaultApp
 * and double11app each call check first, because change needs the lazily built ComponentNames.
 */
package app.zalletix.center;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import app.zalletix.common.App;
import app.zalletix.common.SpManager;
import app.zalletix.remote.NetFactory;

/**
 * 动态改变appLogo的方法类
 * 1、设置组件的状态 setComponentEnabledSetting
 */
public class ChangeAppLogoCenter {

    private static final String DEFAULT = "-1";
    private static final String DEFAULT618 = "618";
    private static final String DOUBLE11 = "11";
    private static final String DOUBLE12 = "12";

    private ComponentName defaultApp;
    private ComponentName double11App;

    private String promotion = DEFAULT;
    private boolean isNeedChange = false;
    private String TAG = getClass().getSimpleName();

    /**
     * Double-checked locking singleton; volatile makes a fully constructed instance visible to
     * threads that skip the synchronized block.
     */
    private static volatile ChangeAppLogoCenter appLogoCenter;

    public static ChangeAppLogoCenter getInstance(){
        if(appLogoCenter == null){
            synchronized (ChangeAppLogoCenter.class){
                if(appLogoCenter == null){
                    appLogoCenter = new ChangeAppLogoCenter();
                }
            }
        }
        return appLogoCenter;
    }


    /**
     * Builds each ComponentName once per instance, from the first context passed in.
     */
    private void check(Context context) {
        if (defaultApp == null) {
            defaultApp = new ComponentName(context, "app.zalletix.AppStartActivity");
        }

        if (double11App == null) {
            double11App = new ComponentName(context, "app.zalletix.alias11");
        }
    }

    public void getConfig() {
        NetFactory
                .SERVICE_API
                .getAppConfig()
                //重试两次
                .retry(2)
                .subscribe(appConfig -> {
                    if (appConfig == null) {
                        return;
                    }
                    String icon = appConfig.getAppIconCode();
                    // getIdentifier returns 0 when no drawable has that name, so a code without a
                    // matching drawable resets everything to the default.
                    if (App.getContext().getResources().getIdentifier(icon, "drawable", App.getContext().getPackageName()) > 0) {
                        isNeedChange = appConfig.isOpen();
                        // Keeps the text after the last underscore, so "logo_11" gives "11". With
                        // no underscore, lastIndexOf is -1 and the whole name is kept.
                        promotion = icon.substring(icon.lastIndexOf("_") + 1);
                    } else {
                        isNeedChange = false;
                        promotion = DEFAULT;
                    }
                });
    }

    public boolean isCanChange() {
        String local = SpManager.getInstance().getString("qqw_login", "app_current_icon", DEFAULT);
        Log.e(TAG, "本地存储=" + local + "，当前 =" + promotion);
        // True when the stored icon differs from promotion, for example stored "-1" against
        // promotion "11".
        return local.equals(promotion) ? false : true;
    }

    private void saveCurrentIcon(String icon) {
        SpManager.getInstance().putString("qqw_login","app_current_icon",icon);
    }

    public void defaultApp(Context context) {
        check(context);
        // The stored code is written before any component change, even if a change call later
        // fails. Here and in double11app the target is enabled before the other is disabled, so
        // the two calls never leave both components disabled in between.
        saveCurrentIcon(DEFAULT);
        change(context, true, defaultApp);
        change(context, false, double11App);
    }

    public void double11app(Context context){
        check(context);
        saveCurrentIcon(DOUBLE11);
        change(context, true, double11App);
        change(context, false, defaultApp);
    }

    /**
     * 当前始终返回true，不做任何切换
     */
    public boolean checkIsChange(Context context){
        return true;
    }

    /**
     * 更换APP启动图标的方法
     *
     * @param context   上下文
     * @param isDefault 启用（true）或禁用（false）该组件
     * @param component 更换启动的ComponentName
     */
    private void change(Context context, boolean isDefault, ComponentName component) {
        context.getPackageManager().setComponentEnabledSetting(component, isDefault
                        ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED//启用
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,//禁用
                PackageManager.DONT_KILL_APP);
    }
}
