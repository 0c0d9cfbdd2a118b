// Stand-in for the IM SDK's com.tencent.imsdk.v2.V2TIMManager: the real one runs a native IM core that
// connects to the vendor's server. Neither is here: initSDK succeeds locally for a valid app id and then
// reports, on the main thread, that the connection to the server failed.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class V2TIMManager {

    private static final String TAG = "V2TIMManager";

    /** 连接失败时回调的错误码 */
    private static final int ERR_CONNECT_FAILED = -1;

    private static V2TIMManager sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int sdkAppID;

    private V2TIMManager() {
    }

    public static synchronized V2TIMManager getInstance() {
        if (sInstance == null) {
            sInstance = new V2TIMManager();
        }
        return sInstance;
    }

    /** 初始化 SDK; app id 无效时返回 false */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (sdkAppID <= 0) {
            Log.e(TAG, "initSDK: invalid sdkAppID " + sdkAppID);
            return false;
        }
        this.sdkAppID = sdkAppID;
        Log.i(TAG, "initSDK " + sdkAppID + ", log level " + (config == null ? 0 : config.getLogLevel()));
        if (listener != null) {
            mainHandler.post(() -> listener.onConnectFailed(ERR_CONNECT_FAILED,
                    "no IM server reachable for app " + this.sdkAppID));
        }
        return true;
    }
}
