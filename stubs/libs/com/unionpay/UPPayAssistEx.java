// Stand-in for the UnionPay (Cloud QuickPass) control 3.x's com.unionpay.UPPayAssistEx. startPay
// hands the result back as the control does: to the calling activity's onActivityResult with
// extra "pay_result" ("success" / "fail" / "cancel"). Nothing can be paid here, so the result is
// "cancel" unless a test's own call to setPayResultForTest sets another. checkWalletInstalled asks
// the package manager for the wallet app.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UPPayAssistEx {

    private static final String TAG = "UPPayAssistEx";
    private static final String WALLET_PACKAGE = "com.unionpay";
    /** 支付控件结果回到调用页时的 requestCode */
    private static final int REQUEST_CODE = 10;

    public static final int PLUGIN_VALID = 0;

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
        new Handler(Looper.getMainLooper()).post(() -> {
            Intent data = new Intent().putExtra("pay_result", result);
            deliverResult(activity, data);
        });
        return PLUGIN_VALID;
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
