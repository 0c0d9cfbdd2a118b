/*
 * Drives an in-app payment through one of several third-party SDKs and reports the outcome to a
 * single PayResultListener. startDealPayByUrl posts the order parameters to a server URL, passes
 * the returned trade number to the listener, then hands the payment parameters to startAliPay or
 * startWxPay. Those two pick AliPayHelper, WXPayHelper, UnifyPayPlugin or UPPayAssistEx from the
 * payWay field. Answers arriving through payCallBack, onResult or onActivityResult all end in
 * payCallBack's 0, -1 and -2 codes, which show an optional toast and call the listener.
 * queryThirdPayResult asks the server for the final trade status afterwards, and the listener and
 * toast flag are read only when callbacks arrive.
 */
package app.zalletix.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.AliPayParamsBean;
import app.zalletix.entity.resulte.ThirdPayResultBean;
import app.zalletix.entity.resulte.WxPayParamsBean;
import app.zalletix.entity.resulte.YLResponseEntity;
import app.zalletix.entity.resulte.YunShanFuPayEntity;
import app.zalletix.listener.OnActivityCallBack;
import app.zalletix.remote.NetFactory;
import app.zalletix.sdk.pay.AliPayHelper;
import app.zalletix.sdk.pay.IPayCallBack;
import app.zalletix.sdk.pay.WXPayHelper;
import app.draleria.bussinessutils.utils.ToastUtils;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;

/**
 * The proxy itself is passed as the callback receiver to the SDK helpers and to PayHelper, so one
 * instance carries a payment from start to result.
 */
public class ThirdPayProxy implements IPayCallBack, UnifyPayListener, OnActivityCallBack {

    public enum YSFCONFIG {
        YSFAPP_MTH_PAY,
        YSFAPP_MTH_MA_SHOP,
        YSFAPP_MTH_RECHARGE_BALANCE //充值
    }

    /**
     * Three groups of callbacks: onPay* report the SDK outcome, onDeal* report the order request
     * to the server, and onThirdPay* report the server-side status check made by
     * queryThirdPayResult.
     */
    public interface PayResultListener {
        void onPaySuccess();

        void onPayCancel();

        void onPayFail();

        void onDealOnNext(String tradeNo);

        void onDealError(String code, String msg);

        void onDealCancel();

        void onThirdPaySuccess();

        void onThirdPayFailed();

        void onThirdPayUnknown(ThirdPayResultBean unKnowEntity);
    }

    private AliPayHelper aliPayHelper;
    private WXPayHelper wxPayHelper;

    private PayResultListener payResultListener;

    /**
     * Read by showMsgToast; onResult clears it briefly on a cancel so that path shows no toast.
     */
    private boolean isShowToast = true;

    private static final String PAY_SUCCESS = "支付成功";
    private static final String PAY_CANCEL = "支付取消";
    private static final String PAY_ERROR = "支付失败";

    private String TAG = getClass().getSimpleName();

    private static final String YINLIAN = "YL_WAY";
    private static final String YSF = "YSF_WAY";//云 闪付

    /**
     * Created lazily by the plugin branches and then reused to serialise the app pay request into
     * payData.
     */
    private Gson gson;

    /**
     * Becomes true only once a UnifyPayPlugin request has been built; startWxPay, startAliPay and
     * queryThirdPayResult reset it to false first, so callers can tell which route the latest
     * payment took.
     */
    private boolean isYinLianPay;

    public boolean isYinLianPay() {
        return isYinLianPay;
    }

    /**
     * A null paraMap, or a payType matching neither channel constant, does nothing; payType must
     * not be null because equals is called on it. fromSellerId is passed to dealWxPayByUrl.
     */
    public void startDealPayByUrl(HashMap<String, Object> paraMap, String payType, String shopUrl, RxAppCompatActivity appCompatActivity, String fromSellerId) {
        if (paraMap == null) return;
        if (payType.equals(Constants.PAYCHANNEL_ALIPAY)) {
            dealAliPayByUrl(paraMap, shopUrl, appCompatActivity);
        } else if (payType.equals(Constants.PAYCHANNEL_WXPAY)) {
            dealWxPayByUrl(paraMap, shopUrl, appCompatActivity, fromSellerId);
        }
    }

    public void setPayResultListener(PayResultListener payResultListener) {
        this.payResultListener = payResultListener;
    }


    public void setIsShowToast(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    /**
     * The URL is Constants.URL with shopUrl appended directly, so shopUrl must be the relative
     * path under that base.
     */
    private void dealAliPayByUrl(HashMap<String, Object> paraMap, String shopUrl, Activity activity) {
        String finalUrl = Constants.URL + shopUrl;
        NetFactory.SERVICE_API.orderAliPayInfoByUrl(finalUrl, paraMap)
                .subscribe(new SuccessObserver<AliPayParamsBean>() {

                    @Override
                    public void onSuccess(AliPayParamsBean aliPayParamsBean) {
                        // onDealOnNext fires before startAliPay, so the listener has the trade
                        // number before the SDK is started.
                        if (payResultListener != null) {
                            payResultListener.onDealOnNext(aliPayParamsBean.getTradeNo());
                        }
                        startAliPay(aliPayParamsBean, activity);
                    }

                    @Override
                    protected boolean onFail(String errCode, String message) {
                        if (payResultListener != null) {
                            payResultListener.onDealError(errCode, message);
                        }
                        // The listener is told first; the return value is left to
                        // SuccessObserver's default handling, while dealWxPayByUrl returns false.
                        return super.onFail(errCode, message);
                    }
                });
    }

    private void dealWxPayByUrl(HashMap<String, Object> paraMap, String shopUrl, RxAppCompatActivity rxAppCompatActivity, String fromSellerId) {
        String finalUrl = Constants.URL + shopUrl;
        //微信支付
        NetFactory.SERVICE_API.orderWxPayInfoByUrl(finalUrl, paraMap)
                .subscribe(new SuccessObserver<WxPayParamsBean>() {
                    @Override
                    public void onSuccess(WxPayParamsBean wxPayParamsBean) {
                        // Here the SDK is started before the listener gets the trade number, the
                        // reverse order of dealAliPayByUrl.
                        startWxPay(wxPayParamsBean, rxAppCompatActivity);
                        if (payResultListener != null) {
                            payResultListener.onDealOnNext(wxPayParamsBean.getTradeNo());
                        }
                    }

                    @Override
                    protected boolean onFail(String errCode, String message) {
                        if (payResultListener != null) {
                            payResultListener.onDealError(errCode, message);
                        }
                        return false;
                    }
                });
    }

    /**
     * A zero-amount order succeeds at once, with no SDK call and no toast. payWay YSF goes to
     * startYunShanFu, which needs context to be an Activity. YINLIAN goes through UnifyPayPlugin.
     * Any other value, including null, uses the T block with WXPayHelper.
     */
    public void startWxPay(WxPayParamsBean wxPayParamsBean, Context context) {
        isYinLianPay = false;
        if (wxPayParamsBean.isZeroPay()) {
            paySuccess();
            return;
        }
        String payWay = wxPayParamsBean.getPayWay();
        if (YSF.equals(payWay)) {
            startYunShanFu(wxPayParamsBean, (Activity) context);
            return;
        }
        if (!TextUtils.isEmpty(payWay) && payWay.equals(YINLIAN)) {
            // The plugin is initialised with the Wx app id and given this proxy as listener, so
            // its result comes back through onResult.
            UnifyPayPlugin unifyPayPlugin = UnifyPayPlugin.getInstance(context);
            unifyPayPlugin.initialize(Constants.getWxAppId());
            UnifyPayRequest unifyPayRequest = new UnifyPayRequest();
            unifyPayRequest.payChannel = "01";
            // A missing yl block or appPayRequest returns silently, leaving isYinLianPay false and
            // calling no listener method.
            if (wxPayParamsBean.getYl() == null) return;
            if (gson == null) {
                gson = new Gson();
            }
            if (wxPayParamsBean.getYl().getAppPayRequest() == null) return;
            unifyPayRequest.payData = gson.toJson(wxPayParamsBean.getYl().getAppPayRequest());
            unifyPayPlugin.setListener(this);
            unifyPayPlugin.sendPayRequest(unifyPayRequest);
            isYinLianPay = true;
        } else {
            WxPayParamsBean.TBean wxPayParamsBeanT = wxPayParamsBean.getT();
            WXPayHelper.WXPayParams wxPayParams = new WXPayHelper.WXPayParams();
            wxPayParams.setAppId(wxPayParamsBeanT.getAppId());
            wxPayParams.setMchId(wxPayParamsBeanT.getPartnerId());
            wxPayParams.setPrepay_id(wxPayParamsBeanT.getPrepayId());
            wxPayParams.setPackageValue(wxPayParamsBeanT.getPackageValue());
            wxPayParams.setNonceStr(wxPayParamsBeanT.getNonceStr());
            wxPayParams.setTimeStamp(wxPayParamsBeanT.getTimeStamp());
            wxPayParams.setSign(wxPayParamsBeanT.getSign());
            // A new WXPayHelper is built for every payment, while aliPayHelper is reused; it
            // reports through payCallBack.
            wxPayHelper = new WXPayHelper(context, wxPayParams, this);
            wxPayHelper.startPay();
        }
    }

    /**
     * Routes like startWxPay but without the YSF branch; the YINLIAN branch casts the app pay
     * request to AliAppPayRequest, so getAppPayRequest must hold that type here.
     */
    public void startAliPay(AliPayParamsBean aliPayParamsBean, Context context) {
        isYinLianPay = false;
        if (aliPayParamsBean.isZeroPay()) {
            paySuccess();
            return;
        }
        String payWay = aliPayParamsBean.getPayWay();
        if (!TextUtils.isEmpty(payWay) && payWay.equals(YINLIAN)) {
            UnifyPayPlugin unifyPayPlugin = UnifyPayPlugin.getInstance(context);
            UnifyPayRequest unifyPayRequest = new UnifyPayRequest();
            if (aliPayParamsBean.getYl() == null) return;
            if (gson == null) {
                gson = new Gson();
            }
            YLResponseEntity.AliAppPayRequest appPayRequest = (YLResponseEntity.AliAppPayRequest) aliPayParamsBean.getYl().getAppPayRequest();
            if (appPayRequest == null) return;
            isYinLianPay = true;
            // payChannel depends on whether the server supplied an app scheme: a non-empty one
            // gives 04, an empty or null one gives 02.
            if (!TextUtils.isEmpty(appPayRequest.getAppScheme())) {
                unifyPayRequest.payChannel = "04";
            } else {
                unifyPayRequest.payChannel = "02";
            }
            // This branch registers the listener through PayHelper instead of calling setListener
            // on the plugin, and does not call initialize.
            PayHelper.getInstance().registIPayUnifyPayListener(this);
            unifyPayRequest.payData = gson.toJson(aliPayParamsBean.getYl().getAppPayRequest());
            unifyPayPlugin.sendPayRequest(unifyPayRequest);
        } else {
            // aliPayHelper is created once per proxy and reused, so it keeps the context given on
            // the first Ali payment.
            if (null == aliPayHelper)
                aliPayHelper = new AliPayHelper(context, this);
            aliPayHelper.startPay(aliPayParamsBean.getT().getOrderString());
        }
    }

    private void showMsgToast(String msg) {
        if (isShowToast) {
            ToastUtils.init().show(msg);
        }
    }

    private void paySuccess() {
        if (payResultListener != null) {
            payResultListener.onPaySuccess();
        }
    }

    /**
     * Shared outcome sink: 0 is success, -1 failure and -2 cancel, each with its toast and
     * listener call; any other code is ignored.
     */
    @Override
    public void payCallBack(int resultCode) {
        switch (resultCode) {
            case 0:
                showMsgToast(PAY_SUCCESS);
                paySuccess();
                break;
            case -1:
                showMsgToast(PAY_ERROR);
                if (payResultListener != null) {
                    payResultListener.onPayFail();
                }
                break;
            case -2:
                showMsgToast(PAY_CANCEL);
                if (payResultListener != null) {
                    payResultListener.onPayCancel();
                }
                break;
        }
    }

    /**
     * Result from UnifyPayPlugin: 0000 maps to success, 1000 to cancel and any other non-null code
     * to failure; a null result is dropped with no callback.
     */
    @Override
    public void onResult(String result, String errDes) {
        Log.e(TAG, "s = " + result + "," + errDes);
        if (result == null) return;
        switch (result) {
            case "0000"://支付成功
                payCallBack(0);
                break;
            case "1000"://取消
                // The flag is saved and restored around the cancel call, so a plugin cancel
                // reaches onPayCancel without a toast while later callbacks keep the caller's
                // setting.
                boolean showToast = isShowToast;
                isShowToast = false;
                payCallBack(-2);
                isShowToast = showToast;
                break;
            default:
                payCallBack(-1);
                break;
        }
    }

    /**
     * tradeStatus 2 calls onThirdPaySuccess, 3 toasts and calls onThirdPayFailed, and any other
     * value hands the bean to onThirdPayUnknown; a null bean triggers nothing and request errors
     * go to onDealError. LoginManager must hold user info, since its user id is read.
     */
    public void queryThirdPayResult(String tradeNo) {
        isYinLianPay = false;
        HashMap<String, Object> paraMap = new HashMap<>();
        paraMap.put("tradeNo", tradeNo);
        paraMap.put("optUserType", "CUSTOMER");
        paraMap.put("optUser", "" + LoginManager.getInstance().getUserInfo().getUserId());
        NetFactory.SERVICE_API.queryThirdPayResult(paraMap)
                .subscribe(new SuccessObserver<ThirdPayResultBean>() {
                    @Override
                    public void onSuccess(ThirdPayResultBean unknowEntity) {
                        if (unknowEntity != null) {
                            if (unknowEntity.getTradeStatus() == 2) {
                                if (payResultListener != null) {
                                    payResultListener.onThirdPaySuccess();
                                }
                            } else if (unknowEntity.getTradeStatus() == 3) {
                                showMsgToast("支付失败");
                                if (payResultListener != null) {
                                    payResultListener.onThirdPayFailed();
                                }
                            } else {
                                if (payResultListener != null) {
                                    payResultListener.onThirdPayUnknown(unknowEntity);
                                }
                            }
                        }
                    }

                    @Override
                    protected boolean onFail(String errCode, String message) {
                        if (payResultListener != null) {
                            payResultListener.onDealError(errCode, message);
                        }
                        return false;
                    }
                });
    }

    /**
     * Receives the UPPayAssistEx result once startYunShanFu has registered this proxy with
     * PayHelper. The outcome comes from the pay_result extra, matched case-insensitively to
     * success, fail or cancel; missing data, a missing bundle or any other value is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) return;
        Bundle bundle = data.getExtras();
        if (bundle == null) return;
        String str = bundle.getString("pay_result");
        Log.e(TAG, "云闪付结果：" + str);
        if (!TextUtils.isEmpty(str)) {
            if (str.equalsIgnoreCase("success")) {
                payCallBack(0);
            } else if (str.equalsIgnoreCase("fail")) {
                payCallBack(-1);
            } else if (str.equalsIgnoreCase("cancel")) {
                payCallBack(-2);
            }
        }
    }

    /**
     * A null entity or a payWay other than YSF returns; otherwise the payment starts with the tn
     * from the ysf block, and this proxy is registered so onActivityResult gets the outcome.
     */
    public void startYunShanFu(YunShanFuPayEntity yunShanFuPayEntity, Activity activity) {
        if (yunShanFuPayEntity == null || !yunShanFuPayEntity.getPayWay().equals(YSF)) return;
        UPPayAssistEx.startPay(activity, null, null, yunShanFuPayEntity.getYsf().getTn(), "00");
        PayHelper.getInstance().registActivityCallBack(this);
    }

}
