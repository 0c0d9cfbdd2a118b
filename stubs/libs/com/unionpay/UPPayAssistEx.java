// Stand-in for the UnionPay (Cloud QuickPass) control 3.x's com.unionpay.UPPayAssistEx. startPay
// hands the result back as the control does: to the calling activity's onActivityResult with
// extra "pay_result" ("success" / "fail" / "cancel"). Nothing can be paid here, so the result is
// "cancel" unless a test's own call to setPayResultForTest sets another. A paid tn is first told to
// the merchant's server as UnionPay does, at the merchant's back URL (backUrl), which the system
// property unionpay.backUrl names here (whoever starts that server sets it). checkWalletInstalled
// asks the package manager for the wallet app.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class UPPayAssistEx {

    private static final String TAG = "UPPayAssistEx";
    private static final String WALLET_PACKAGE = "com.unionpay";
    /** 支付控件结果回到调用页时的 requestCode */
    private static final int REQUEST_CODE = 10;

    public static final int PLUGIN_VALID = 0;

    /** 商户后台通知地址 (backUrl) 所在的系统属性 */
    public static final String BACK_URL_PROPERTY = "unionpay.backUrl";

    private static String testPayResult;

    /** 只供测试调用: 下一次 startPay 的结果 ("success" / "fail" / "cancel"), null 恢复为取消 */
    public static void setPayResultForTest(String payResult) {
        testPayResult = payResult;
    }

    /**
     * @param mode "00" 正式环境, "01" 测试环境
     */
    public static int startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
        final String result = testPayResult != null ? testPayResult : "cancel";
        testPayResult = null;
        Log.i(TAG, "startPay tn=" + tn + " mode=" + mode + " -> " + result);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            if ("success".equals(result)) {
                notifyPaid(tn);
            }
            main.post(() -> {
                Intent data = new Intent().putExtra("pay_result", result);
                deliverResult(activity, data);
            });
        }).start();
        return PLUGIN_VALID;
    }

    /** Posts the paid tn to the merchant's back URL, if one is set. */
    private static void notifyPaid(String tn) {
        String url = System.getProperty(BACK_URL_PROPERTY, "");
        if (url.isEmpty()) {
            Log.w(TAG, "no " + BACK_URL_PROPERTY + ": nobody told of tn " + tn);
            return;
        }
        try {
            byte[] notice = new JSONObject().put("tn", tn).toString().getBytes(StandardCharsets.UTF_8);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(notice);
            }
            Log.i(TAG, "notified " + url + ": " + connection.getResponseCode());
            connection.disconnect();
        } catch (IOException | JSONException e) {
            Log.w(TAG, "notify failed: " + e);
        }
    }

    public static boolean checkWalletInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WALLET_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Activity.onActivityResult is protected: call it the way the framework does. */
    private static void deliverResult(Activity activity, Intent data) {
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                return;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }
}
