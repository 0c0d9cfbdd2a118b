// Stand-in for ChinaUMS unified pay SDK 1.x's com.chinaums.pppay.unify.UnifyPayPlugin. The SDK hands
// the order to WeChat or Alipay; neither is here, so a WeChat ("01") payment reports "1000"
// (cancelled, not paid) to the listener unless a test's own call to setPayResultForTest sets a
// result. Alipay channels report through the app's own callback page (not through this listener),
// which no payment app opens here. Results arrive on the main thread.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;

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
        report(code, RESULT_SUCCESS.equals(code) ? "支付成功" : RESULT_CANCEL.equals(code) ? "用户取消" : "支付失败");
    }

    private void report(final String code, final String info) {
        final UnifyPayListener l = listener;
        if (l != null) {
            main.post(() -> l.onResult(code, info));
        }
    }
}
