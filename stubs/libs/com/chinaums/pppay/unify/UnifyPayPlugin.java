// Stand-in for ChinaUMS unified pay SDK 1.x's com.chinaums.pppay.unify.UnifyPayPlugin. The SDK hands
// the order to WeChat or Alipay; neither is here, so a WeChat ("01") payment reports "1000"
// (cancelled, not paid) to the listener unless a test's own call to setPayResultForTest sets a
// result. A paid order is first told to the merchant's server as the payment platform does: the pay
// data goes to the notifyUrl it names. Alipay channels report through the app's own callback page
// (not through this listener), which no payment app opens here. Results arrive on the main thread.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class UnifyPayPlugin {

    private static final String TAG = "UnifyPayPlugin";

    public static final String CHANNEL_WEIXIN = "01";

    public static final String RESULT_SUCCESS = "0000";
    public static final String RESULT_CANCEL = "1000";
    public static final String RESULT_FAIL = "2000";

    /** WeChat's answer to a payment, passed on by the app's WXPayEntryActivity. */
    public interface WXListener {
        void onResponse(Context context, BaseResp resp);
    }

    private static UnifyPayPlugin instance;
    private static String testResultCode;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String wxAppId;
    private UnifyPayListener listener;

    private final WXListener wxListener = (context, resp) -> {
        String code = resp.errCode == BaseResp.ErrCode.ERR_OK ? RESULT_SUCCESS
                : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? RESULT_CANCEL : RESULT_FAIL;
        report(code, resp.errStr);
    };

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    /** 只供测试调用: 下一次微信渠道支付的结果码 ("0000" 成功, "1000" 取消, 其他失败), null 恢复为取消 */
    public static void setPayResultForTest(String resultCode) {
        testResultCode = resultCode;
    }

    /** @param wxAppId 微信渠道用的 AppId */
    public void initialize(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public WXListener getWXListener() {
        return wxListener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        Log.i(TAG, "pay channel=" + request.payChannel + " wxAppId=" + wxAppId + " data=" + request.payData);
        if (!CHANNEL_WEIXIN.equals(request.payChannel)) {
            Log.w(TAG, "channel " + request.payChannel + ": no payment app here, no result");
            return;
        }
        String code = testResultCode != null ? testResultCode : RESULT_CANCEL;
        testResultCode = null;
        new Thread(() -> {
            if (RESULT_SUCCESS.equals(code)) {
                notifyPaid(request.payData);
            }
            report(code, RESULT_SUCCESS.equals(code) ? "支付成功" : RESULT_CANCEL.equals(code) ? "用户取消" : "支付失败");
        }).start();
    }

    /** Posts the paid order's pay data to the notifyUrl in it (the merchant's server), if it names one. */
    private static void notifyPaid(String payData) {
        try {
            String url = new JSONObject(payData).optString("notifyUrl");
            if (url.isEmpty()) {
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payData.getBytes(StandardCharsets.UTF_8));
            }
            Log.i(TAG, "notified " + url + ": " + connection.getResponseCode());
            connection.disconnect();
        } catch (IOException | JSONException e) {
            Log.w(TAG, "notify failed: " + e);
        }
    }

    private void report(final String code, final String info) {
        final UnifyPayListener l = listener;
        if (l != null) {
            main.post(() -> l.onResult(code, info));
        }
    }
}
