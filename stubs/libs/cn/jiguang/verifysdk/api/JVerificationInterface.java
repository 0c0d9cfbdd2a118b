// Stand-in for JiGuang JVerification 2.x's cn.jiguang.verifysdk.api.JVerificationInterface.
// One-tap login needs the carrier's network and the JiGuang service, neither of which is here:
// checkVerifyEnable is false and every callback gets the SDK's failure code, so the app falls back
// to its own login. Only a test's own call to setResultForTest makes it answer with a token.
// Callbacks arrive on the main thread.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JVerificationInterface {

    private static final String TAG = "JVerification";
    private static final String NOT_AVAILABLE = "当前网络环境不支持认证";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean debugMode;
    private static JVerifyUIConfig uiConfig;
    /** 测试设定的一键登录 token 与运营商; token 为 null 时一键登录不可用 */
    private static String testToken;
    private static String testOperator;

    /** 只供测试调用: token 非 null 时认证可用并以它作为结果, null 恢复为不可用 */
    public static void setResultForTest(String token, String operator) {
        testToken = token;
        testOperator = operator;
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context, final RequestCallback<String> callback) {
        if (testToken != null) {
            post(() -> callback.onResult(8000, "init success"));
        } else {
            post(() -> callback.onResult(8004, "init failed: " + NOT_AVAILABLE));
        }
    }

    /** 预取号 */
    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        if (testToken != null) {
            post(() -> listener.onResult(7000, "preLogin success"));
        } else {
            post(() -> listener.onResult(7001, NOT_AVAILABLE));
        }
    }

    /** 取号认证 token */
    public static void getToken(Context context, int timeout, final VerifyListener listener) {
        final String token = testToken;
        final String operator = testOperator;
        if (token != null) {
            post(() -> listener.onResult(2000, token, operator));
        } else {
            post(() -> listener.onResult(2016, NOT_AVAILABLE, null));
        }
    }

    /** 当前网络环境是否支持认证 */
    public static boolean checkVerifyEnable(Context context) {
        return testToken != null;
    }

    /** 拉起一键登录授权页并取登录 token */
    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        final String token = testToken;
        final String operator = testOperator;
        if (debugMode) {
            Log.d(TAG, "loginAuth timeout=" + settings.getTimeout() + " available=" + (token != null));
        }
        if (token != null) {
            post(() -> listener.onResult(6000, token, operator));
        } else {
            post(() -> listener.onResult(6001, NOT_AVAILABLE, null));
        }
    }

    /** 关闭授权页; 这里授权页不会显示 */
    public static void dismissLoginAuthActivity() {
        if (debugMode) {
            Log.d(TAG, "dismissLoginAuthActivity");
        }
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    private static void post(Runnable r) {
        MAIN.post(r);
    }
}
