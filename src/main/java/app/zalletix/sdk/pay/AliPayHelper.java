/*
 * Starts an Alipay payV2 call on a new thread and posts the result map through a Handler. The
 * handler turns resultStatus into an int code for IPayCallBack.
 */
package app.zalletix.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayHelper {
    private Context m_Context;
    private IPayCallBack m_IPayCallBack;

    public AliPayHelper(Context context, IPayCallBack callBack) {
        this.m_Context = context;
        this.m_IPayCallBack = callBack;
    }

    public void startPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The stored Context is cast to Activity, so the helper must be built with an
                // Activity or this cast throws.
                PayTask alipay = new PayTask((Activity) m_Context);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the helper, so
     * construct it on the main thread to get callbacks there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
            /**
             对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */

            payResult.getResult();
            String resultStatus = payResult.getResultStatus(); // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档

            Log.i("SDK_PAY_FLAG--1", resultStatus);

            // "9000" maps to 0 and "6001" maps to -2; "8000" and any other status stay at -1.
            int callBack = -1;
            if (TextUtils.equals(resultStatus, "9000")) {
                callBack = 0;
            } else if (TextUtils.equals(resultStatus, "8000")) {
                callBack = -1;
            } else if (TextUtils.equals(resultStatus, "6001")) {
                callBack = -2;
            }
            if (m_IPayCallBack != null) {
                m_IPayCallBack.payCallBack(callBack);
            }
        }
    };
}
