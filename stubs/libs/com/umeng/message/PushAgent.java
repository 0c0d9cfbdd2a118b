// Stand-in for Umeng push 6.x's com.umeng.message.PushAgent. No push channel can be reached here:
// register reports failure (no device token), so alias binding fails too; enable/disable are
// local switches and succeed. Callbacks arrive on the main thread, as the SDK delivers them.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;

public class PushAgent {

    private static final String TAG = "PushAgent";
    // UMConfigure.init (common SDK 9.3 and later) takes a push SDK of its line by this declared
    // field and otherwise toasts that the push SDK is too old; it reads only that the field exists.
    private static final boolean isZyb = true;

    private static PushAgent instance;
    private static String appKey;
    private static String messageSecret;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean enabled = true;
    private boolean notificationOnForeground = true;
    private String resourcePackageName;
    private String deviceToken;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** 预初始化: appkey / secret 为空时取 manifest 中的配置 */
    public static void setup(Context context, String key, String secret) {
        appKey = key;
        messageSecret = secret;
        getInstance(context);
    }

    /** 统计应用启动 */
    public void onAppStart() {
        Log.i(TAG, "app start, push enabled=" + enabled + ", token=" + deviceToken);
    }

    public void register(final UPushRegisterCallback callback) {
        deviceToken = null;
        Log.w(TAG, "register: push channel not available");
        if (callback != null) {
            mainHandler.post(() -> callback.onFailure("-1", "push channel not available"));
        }
    }

    public void enable(final UPushSettingCallback callback) {
        enabled = true;
        if (callback != null) {
            mainHandler.post(callback::onSuccess);
        }
    }

    public void disable(final UPushSettingCallback callback) {
        enabled = false;
        if (callback != null) {
            mainHandler.post(callback::onSuccess);
        }
    }

    /** 绑定别名, 需要先注册成功拿到 device token */
    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        if (callBack == null) {
            return;
        }
        if (deviceToken == null) {
            callBack.onMessage(false, "no device token, alias " + aliasType + ":" + alias + " not bound");
        } else {
            callBack.onMessage(true, alias);
        }
    }

    public void setNotificationOnForeground(boolean show) {
        notificationOnForeground = show;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }
}
