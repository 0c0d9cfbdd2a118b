/*
 * Sets up process-wide services when the app starts and holds app state that other code reads and
 * writes through the static context. onCreate runs in a fixed order: the greenDAO database, the
 * managers backed by preferences, the RongIM client, the default OkHttp client and Umeng. Then,
 * only in the main process, it runs the social-share config and the Lorrolor SDK. It finishes with
 * the RxJava error hooks, crash handling and the debug tools. A static activity list, kept by
 * insertActivity and clearActivity, lets currentActivity and finishAllActivity reach the open
 * screens.
 */
package app.zalletix.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import app.zalletix.AppStartActivity;
import app.zalletix.Kit.UrlDevKit;
import app.zalletix.Kit.UrlMasterKit;
import app.zalletix.R;
import app.zalletix.center.VideoHelper;
import app.zalletix.db.DaoMaster;
import app.zalletix.db.DaoSession;
import app.zalletix.entity.resulte.AddressBean;
import app.zalletix.entity.resulte.VersionBean;
import app.zalletix.im.ExtensionModule;
import app.zalletix.remote.ParserRequestInterceptor;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.imcenter.MyExtensionModule;
import app.zalletix.zpage.imcenter.coupon.CouponProvider;
import app.zalletix.zpage.imcenter.coupon.CouponsMsg;
import app.zalletix.zpage.imcenter.goods.GoodsMsg;
import app.zalletix.zpage.imcenter.goods.GoodsMsgProvider;
import app.draleria.bussinessutils.utils.CommonUtils;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.UnCaughtExHandler;

import cn.lorrolor.api.Lorrolor;

import com.belrotia.point.BPSDK;
import com.didichuxing.doraemonkit.DoraemonKit;
import com.didichuxing.doraemonkit.config.CrashCaptureConfig;
import com.didichuxing.doraemonkit.kit.IKit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import org.greenrobot.greendao.database.Database;

import io.reactivex.plugins.RxJavaPlugins;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.plugins.RxJavaHooks;

public class App extends Application {
    private static final String TAG = App.class.getCanonicalName();
    private static final String DATABASE_NAME = "draleria.db";

    /**
     * Set in onCreate before any init step runs, so getContext returns null until then.
     */
    public static App context;
    /**
     * Written by setCurrentActivity, insertActivity (the newly added activity), clearActivity (the
     * last one left in the list) and finishAllActivity (null).
     */
    private static Activity currentActivity;
    public AddressBean addressBean;
    public boolean isNewcomer;
    public String cityName ;
    public String current_city_code;
    public String catageCode;
    public String storeId;
    public VersionBean versionBean;
    public boolean isActive = true;
    private boolean isAppStart = false;
    public double customerLng = 0;
    public double customerLat = 0;
    public String customerCityType = "";
    public static String MIPUSHBODY;

    public String channelId;
    /**
     * Kept in insertion order: clearActivity treats the last element as the current activity.
     * insertActivity does not check for duplicates, and remove drops only the first match.
     */
    public static List<Activity> activityArray = new ArrayList<>();
    public double current_lat;
    public double current_lng;
    public String address="";
    public String addressId = "";
    public String addressDetails = "";
    public String addressAdCode = "140100";
    public boolean isNewComerShowDialog = false;
    public static UMessage uMessage;
    /**
     * Counts the activities between onActivityStarted and onActivityStopped. For example, A
     * started, B started, then A stopped leaves 1.
     */
    private int activityCount = 0;
    public boolean showUpdateDialog=false;
    public boolean isJiGaung;

    static {
            // Runs once when the class loads, before onCreate. Every SmartRefreshLayout created
            // later gets DecorationAnimHeader as its header and a ClassicsFooter in Translate
            // style.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new DecorationAnimHeader(context));
            SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                classicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
                return classicsFooter;
            });
        }



    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the init calls below: initUmeng's worker thread uses context, and
        // BuriedCommon.identifyUser calls App.getContext().
        context = this;

        //特殊图片视频第三方缓存
        VideoHelper.configCache(this);
        CommonUtils.init(this);
        // getDaoSession returns null until this runs. It opens the database synchronously.
        initGreenDao();


        /**RongCloud 初始化 */
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        LoginManager.init(preferences);
        SpManager.init(preferences,this);

        initRong(preferences);
        // Replaces OkHttpClientFactory.defaultClient with a client that adds logging, token-error
        // and ParserRequestInterceptor interceptors.
        CommonDataResponse.init(context, new ParserRequestInterceptor());

        /*Umeng*/
        initUmeng();
        /** 手动统计模式*/
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

        /*Tecent*/
        if (getApplicationInfo().packageName.equals(getCurProcessName(this))) {
            PlatformConfig.setWeixin(Constants.getWxAppId(), Constants.getWxAppSecret());

            PlatformConfig.setWXFileProvider("app.eldatix.hongtong.fileprovider");

            Lorrolor.getInstance().enableDebug(true);
            //应用程序初始化
            Lorrolor.getInstance().initSDK(this, getString(R.string.nt_id));
        }

        // Fix RxJava2 onError lead to crash
        RxJavaPlugins.setErrorHandler(e -> {});
        // The RxJava 1 hook matches the RxJava 2 handler above. Errors that reach either global
        // handler are dropped without being logged.
        RxJavaHooks.setOnError(e -> {});

        //埋点初始化
        if (!StringUtils.isEmpty(Constants.getInfo())) {
            // The String overload parses this value with Gson as a CustomerInfoBean and signs that
            // customer in to BPSDK. BPSDK init happens earlier, in initUmeng, and only when the
            // privacy value is not "0".
            BuriedCommon.getDefault().notifyUser(Constants.getInfo());
        }

        //捕获崩溃
        initUnCaughtExHandler();
        testInitDoraemonKit();
        // Bugly crash reporting is registered only in non-debug builds. DoraemonKit crash capture
        // is installed only in debug builds.
        if (!Constants.isDebug) {
            CrashReport.initCrashReport(this, getContext().getString(R.string.BUGLY_APPID), false);
        }
        // Build.VERSION.SDK_INT兼容4.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            addLifecycleCallbacks();
        }
    }



    /**
     * preInit always runs. Full Umeng init, BPSDK init and JiGuangHelp.initDelay run only when
     * Constants.getPrivacyConfirmInfo() is not "0". In the main process the full Umeng init runs
     * on a new thread; in other processes it runs inline on the calling thread.
     */
    private void initUmeng() {
        UMConfigure.setLogEnabled(true);
        //预初始化UMSDK
        UmengManager.Companion.getINSTANCE().preInit(this);
        if (!Constants.getPrivacyConfirmInfo().equals("0")) {
            /*UM初始化-提前动作，注意要放在子线程执行*/
            if (UMUtils.isMainProgress(this)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UmengManager.Companion.getINSTANCE().init(context);
                    }
                }).start();
            } else {
                UmengManager.Companion.getINSTANCE().init(context);
            }
            initBP();
            JiGuangHelp.initDelay(context);
        }
    }

    /**
     * Public, but within this class it is called only from initUmeng, after the privacy check.
     */
    public void initBP() {
        BPSDK.getInstance().init(this, BPSDK.Flavor.umen);
    }


    /**
     * In debug builds this installs DoraemonKit with two URL kits and turns on its crash capture;
     * otherwise it does nothing.
     */
    private void testInitDoraemonKit() {
        if (Constants.isDebug) {
            List<IKit> mlistKits = new ArrayList<>();
            mlistKits.add(new UrlDevKit());
            mlistKits.add(new UrlMasterKit());
            CrashCaptureConfig.setCrashCaptureOpen(this, true);
            DoraemonKit.install(this, mlistKits);
        }
    }

    /**
     * Resets the count to 0 before registering. Only the started and stopped events change it, so
     * it returns to 0 once every started activity has stopped.
     */
    private void addLifecycleCallbacks() {
        activityCount = 0;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    /**
     * RongManager reads the shared preferences first. RongIM.init comes before the registrations
     * because they go through RongIM.getInstance(). Each custom message class (goods, coupons) is
     * paired with the template provider that renders it.
     */
    private void initRong(SharedPreferences preferences) {
        RongManager.init(preferences);
        RongIM.init(this, getString(R.string.rong_appkey));
        RongIM.getInstance().registerMessageType(GoodsMsg.class);
        RongIM.getInstance().registerMessageType(CouponsMsg.class);
        RongIM.getInstance().registerMessageTemplate(new GoodsMsgProvider());
        RongIM.getInstance().registerMessageTemplate(new CouponProvider());
        registerExtensionPlugin();
    }

    /**
     * Replaces the first DefaultExtensionModule found with a MyExtensionModule. If the list is
     * null or has no default module, nothing is unregistered or registered.
     */
    private void registerExtensionPlugin() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
            }
        }
    }


    public static App getContext() {
        return context;
    }

    public static void setCurrentActivity(Activity currentActivity) {
        App.currentActivity = currentActivity;
    }
    /**
     * currentActivity is static, so the static setter and this instance getter share one value.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }
    // ++++++++++++++++++++++++++++++++++++全局异常捕获
    // 异常捕获
    private void initUnCaughtExHandler() {
        // The handler instance is not stored. Its overrides choose AppStartActivity as the
        // activity to restart after a crash, posting the throwable to Bugly first, and define how
        // the activity stack is cleared.
        new UnCaughtExHandler(this) {
            @Override
            public Class<?> getReLoginActivityClass(Throwable e) {
                Log.e("UnCaughtExHandler",AppStartActivity.class.toString());
                CrashReport.postCatchedException(e);
                return AppStartActivity.class;
            }

            @Override
            protected void clearActivies() {
                finishAllActivity();
                // Ends the process with exit status 2 after every tracked activity has been
                // finished.
                System.exit(2);
            }
        };
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isAppStart() {
        return isAppStart;
    }

    public void setIsAppStart(boolean isAppStart) {
        this.isAppStart = isAppStart;
    }


    /**
     * Appends to the end and makes the activity current; clearActivity depends on this order.
     */
    public static void insertActivity(Activity activity) {
        if (activityArray == null) return;
        Log.d("App", "App add Activity ---->" + activity.toString());
        currentActivity = activity;
        activityArray.add(activity);
    }

    /**
     * After removal, the last remaining entry becomes current. For example, with [A, B, C],
     * removing C makes B current, removing A leaves C current, and an empty list gives null.
     */
    public static void clearActivity(Activity activity) {
        if (activityArray == null) return;
        Log.d("App", "App remove Activity ---->" + activity.toString());
        activityArray.remove(activity);
        currentActivity = activityArray.size() == 0 ? null : activityArray.get(activityArray.size() - 1);
    }
    public static void clearAllActivities() {
        activityArray.clear();
    }

    /**
     * Finishes each tracked activity in insertion order, then empties the list and sets
     * currentActivity to null.
     */
    public static void finishAllActivity() {
        if (activityArray != null) {
            for (Activity activity : activityArray) {
                activity.finish();
            }
            clearAllActivities();
           currentActivity = null;
        }
    }
    /**
     * Finds this process's pid in ActivityManager's running-process list and returns its name, or
     * null when no entry matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Same search as registerExtensionPlugin, but installs ExtensionModule. It registers only if a
     * DefaultExtensionModule is still in the list when called.
     */
    public void setExtensionModule() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new ExtensionModule());
            }
        }
    }

    // ======================greenDao===================
    private DaoSession daoSession;

    /**
     * onUpgrade calls createAllTables with ifNotExists true. Existing tables and their rows are
     * kept, and only tables that don't yet exist are created. Existing tables keep their old
     * schema.
     */
    private void initGreenDao() {
        // 搜索历史、订单备注是用户的数据：升级时不删表，只补建新增的表
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(this, DATABASE_NAME) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                DaoMaster.createAllTables(db, true);
            }
        };
        // getWritableDatabase opens or creates the file and runs the create or upgrade step on the
        // calling thread, here the main thread during Application.onCreate.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * Returns the single session built at startup.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }
}
