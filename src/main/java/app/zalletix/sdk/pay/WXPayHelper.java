/*
 * Starts a WeChat Pay request from server-issued parameters through the WeChat open SDK, and
 * reports early failures to an IPayCallBack. The constructor stores the callback in a static
 * field, so getIPayCallBack can later hand it to the code that receives WeChat's reply. startPay
 * checks that WeChat is installed, registers the app id, copies every parameter into a PayReq and
 * sends it. A missing app or a rejected send reports -1 right away.
 */
package app.zalletix.sdk.pay;

import android.content.Context;
import android.util.Log;

import app.draleria.bussinessutils.utils.ToastUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：按服务端下发的参数调起微信，结果由 WXPayEntryActivity 交给 getIPayCallBack()
 */
public class WXPayHelper {
    private static final String TAG = "WXPayHelper";

    /**
     * 当前这笔支付的回调，WXPayEntryActivity 收到结果时取用
     */
    private static IPayCallBack sIPayCallBack;

    private final Context context;
    private final WXPayParams params;

    public WXPayHelper(Context context, WXPayParams params, IPayCallBack callBack) {
        this.context = context;
        this.params = params;
        // Overwrites any callback left by an earlier helper, so only the latest payment's callback
        // can be reached through getIPayCallBack.
        sIPayCallBack = callBack;
    }

    public static IPayCallBack getIPayCallBack() {
        return sIPayCallBack;
    }

    /**
     * 调起微信支付；没装微信或调起失败按支付失败回调
     */
    public void startPay() {
        // Built from the application context rather than the given one, so the API object does not
        // keep the caller's Activity.
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), params.getAppId());
        if (!api.isWXAppInstalled()) {
            ToastUtils.init().show("请先安装微信客户端");
            fail();
            return;
        }
        // The app id must be registered with the SDK before sendReq.
        api.registerApp(params.getAppId());
        PayReq req = new PayReq();
        req.appId = params.getAppId();
        // WeChat's partnerId field is filled from the merchant id.
        req.partnerId = params.getMchId();
        req.prepayId = params.getPrepay_id();
        req.packageValue = params.getPackageValue();
        req.nonceStr = params.getNonceStr();
        req.timeStamp = params.getTimeStamp();
        req.sign = params.getSign();
        // sendReq only tells whether the request was handed to WeChat. The actual payment result
        // arrives later through the stored callback, so a true return triggers no callback here.
        if (!api.sendReq(req)) {
            Log.e(TAG, "sendReq failed");
            fail();
        }
    }

    /**
     * Reports -1 (failure) only when a callback is set; if the callback is null, the outcome is
     * dropped silently.
     */
    private void fail() {
        if (sIPayCallBack != null) {
            sIPayCallBack.payCallBack(-1);
        }
    }

    /**
     * 微信支付参数
     */
    public static class WXPayParams {
        /**
         * Each value is copied into the PayReq exactly as given; none is checked for null or empty
         * before sending.
         */
        private String appId;
        private String mchId;
        private String prepay_id;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getMchId() {
            return mchId;
        }

        public void setMchId(String mchId) {
            this.mchId = mchId;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
