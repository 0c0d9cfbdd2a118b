/*
 * Wraps the WeChat open SDK behind one lazily created, process-wide instance whose constructor
 * creates and registers the IWXAPI. Outgoing share requests go through sendReq. Incoming responses
 * are routed by onWxResponse: share results go to the single registered ShareResponseCallBack, and
 * type 19 responses go to the UnifyPayPlugin WeChat listener. release clears the callback and
 * unregisters the app but keeps the instance.
 */
package app.zalletix.sdk;

import android.text.TextUtils;

import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.draleria.bussinessutils.utils.ToastUtils;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXProxy {
    private final String TAG = getClass().getSimpleName();

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    private static volatile WXProxy instance;
    private IWXAPI api;
    private ShareResponseCallBack shareResponseCallBack;

    private WXProxy() {
        regToWx();
    }

    public static WXProxy getInstance() {
        if (instance == null) {
            synchronized (WXProxy.class) {
                if (instance == null) {
                    instance = new WXProxy();
                }
            }
        }
        return instance;
    }


    public boolean regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        String appId = Constants.getWxAppId();
        // The api is created before the install check, so getApi is non-null even when
        // registration was skipped and false was returned.
        api = WXAPIFactory.createWXAPI(App.getContext(), appId);
        // 将该app注册到微信
        if (!api.isWXAppInstalled()) {
            ToastUtils.init().defaultLongShow("请先安装微信客户端");
            return false;
        }
        api.registerApp(appId);
        return true;
    }

    /**
     * 只处理 分享 或支付
     *
     * @param resp
     */
    public void onWxResponse(BaseResp resp) {

        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Only OK and user cancel have their own paths; denied, unsupported and every other
            // code end in onFail. For example, an empty errStr with errCode -3 reports the text
            // "-3".
            switch (resp.errCode) {
//                发送成功
                case BaseResp.ErrCode.ERR_OK:
                    if (shareResponseCallBack != null)
                        shareResponseCallBack.onSuccess();
                    break;
//发送取消
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if (shareResponseCallBack != null)
                        shareResponseCallBack.onCancel();
                    break;
//                    发送被拒绝
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                default:
                    if (shareResponseCallBack != null) {
                        String error = resp.errStr;
                        if (TextUtils.isEmpty(error)) {
                            error = "" + resp.errCode;
                        }
                        shareResponseCallBack.onFail(error);
                    }
                    break;
            }
        } else if (resp.getType() == 19) {//微信支付
            UnifyPayPlugin.getInstance(App.getContext()).getWXListener().onResponse(App.getContext(), resp);
        }
    }


    public void registerShareResponseCallBack(ShareResponseCallBack responseCallBack) {
        // Only one callback is kept; registering again replaces the previous one, and passing null
        // silences share results.
        shareResponseCallBack = responseCallBack;
    }


    public IWXAPI getApi() {
        return api;
    }


    public void sendReq(SendMessageToWX.Req req) {
        // A null api or null request is dropped without any feedback to the caller.
        if (this.api != null && req != null)
            api.sendReq(req);
    }


    /**
     * The singleton is not reset, so a later getInstance returns this same object; to share again,
     * regToWx must be called to register anew.
     */
    public void release() {
        shareResponseCallBack = null;
        if (api != null)
            api.unregisterApp();

    }
}
