/*
 * Drives order payment by fetching channel-specific payment parameters from the server, reporting
 * the trade number to the view, and then handing the parameters to a ThirdPayProxy that launches
 * WeChat or Alipay in the stored activity. The proxy reports back through this class's
 * PayResultListener callbacks, which forward success, cancel, failure or unknown outcomes to the
 * view. Points and balance payments skip the proxy and report straight from the server reply. The
 * isCustomerCancel flag is shared state: every payment start clears it, and only the cancel
 * callback sets it.
 */
package app.zalletix.presenter.orderpay;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.AliPayParamsBean;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.PayParamsBean;
import app.zalletix.entity.resulte.ThirdPayResultBean;
import app.zalletix.entity.resulte.WxPayParamsBean;
import app.zalletix.proxy.ThirdPayProxy;
import app.zalletix.remote.NetFactory;

import java.util.HashMap;

public class PayPresenter extends BaseNPresenter implements ThirdPayProxy.PayResultListener {

    private PaySuccessView mView;
    private Activity mActivity;
    private ThirdPayProxy thirdPayProxy;
    /**
     * True only after onPayCancel, and only until the next payment request starts; it is read
     * through isCustomerCancel().
     */
    private boolean isCustomerCancel = false;//用户是否主动取消支付

    public PayPresenter(PaySuccessView mView, Activity mActivity) {
        this.mView = mView;
        this.mActivity = mActivity;

        // The proxy is created once and never reassigned, so queryThirdPayResult can use it
        // without a null check; registering this object as the listener routes the third-party
        // outcomes into the callbacks below.
        thirdPayProxy = new ThirdPayProxy();
        thirdPayProxy.setPayResultListener(this);
    }

    public void getPayTime(String tradeNo) {
        NetFactory.SERVICE_API.getPayTime(tradeNo).subscribe(new BDialogObserver<String>(this, mActivity) {
            @Override
            public void onSuccess(String s) {
                mView.onGetPayTime(s);
            }
        });
    }

    /**
     * Makes the same request as getPayTime but forwards isCache to the observer's three-argument
     * constructor; both deliver the reply to onGetPayTime.
     */
    public void getPayTimeByCustomer(String tradeNo, boolean isCache) {
        NetFactory.SERVICE_API.getPayTime(tradeNo).subscribe(new BDialogObserver<String>(this, mActivity, isCache) {
            @Override
            public void onSuccess(String s) {
                mView.onGetPayTime(s);
            }
        });
    }

    public void getPayWxMsg(PayModule bean, String channelPayType) {
        isCustomerCancel = false;
        NetFactory.SERVICE_API.orderWxPayInfo(channelPayType, bean).subscribe(new BDialogObserver<WxPayParamsBean>(this, mActivity) {
            @Override
            public void onSuccess(WxPayParamsBean wxPayParamsBean) {
                // The trade number reaches the view before the WeChat app is launched, so the view
                // already holds it when a result callback arrives.
                onDealOnNext(wxPayParamsBean.getTradeNo());
                if (thirdPayProxy != null && mActivity != null)thirdPayProxy.startWxPay(wxPayParamsBean, mActivity);
            }
        });
    }

    public void getPayAliMsg(PayModule bean, String channelPayType) {
        isCustomerCancel = false;
        NetFactory.SERVICE_API.orderAliPayInfo(channelPayType, bean).subscribe(new BDialogObserver<AliPayParamsBean>(this, mActivity) {
            @Override
            public void onSuccess(AliPayParamsBean paramsBean) {
                onDealOnNext(paramsBean.getTradeNo());
                if (thirdPayProxy != null && mActivity != null)thirdPayProxy.startAliPay(paramsBean, mActivity);
            }
        });
    }

    public void getPayIntegral(PayModule bean, String channelPayType) {
        isCustomerCancel = false;
        // No activity is passed to this observer, and the returned bean is ignored; any success is
        // reported as a completed points payment.
        NetFactory.SERVICE_API.getPayIntegral(channelPayType, bean).subscribe(new BSuccessObserver<WxPayParamsBean>(this) {
            @Override
            public void onSuccess(WxPayParamsBean wxPayParamsBean) {
                mView.onIntegralPaySuccess();
            }
        });
    }

    public void dealPetCardPay(HashMap<String, Object> map, String tradeNo) {
        isCustomerCancel = false;
        NetFactory.SERVICE_API.orderPayByBalance(map, tradeNo).subscribe(new BSuccessObserver<PayParamsBean<String>>(this) {
            @Override
            public void onSuccess(PayParamsBean<String> payParamsBean) {
                // A null reply counts as neither success nor failure, so the view is not notified.
                if (payParamsBean != null) {
                    mView.paySuccess();
                }
            }

            @Override
            protected boolean onFail(String errorCode, String errorMessage) {
                // Server-side failures reuse the listener's error path, which shows only the
                // message and drops the error code.
                onDealError(errorCode, errorMessage);
                return false;
            }
        });
    }

    @Override
    public void onDealOnNext(String tradeNo) {
        mView.dealTradeNo(tradeNo);
    }

    @Override
    public void onDealCancel() {

    }

    @Override
    public void onDealError(String errorCode, String error) {
        mView.onError(error);
    }

    @Override
    public void onPaySuccess() {
        if (mView != null)mView.paySuccess();
    }

    @Override
    public void onPayCancel() {
        // A cancel only records the flag and hides the loading dialog; no failure is reported to
        // the view.
        isCustomerCancel = true;
        if (mView != null)mView.hintLoadingDialog();
    }

    @Override
    public void onPayFail() {
        if (mView != null){
            mView.hintLoadingDialog();
            mView.onPayFail();
        }
    }

    @Override
    public void onThirdPaySuccess() {
        if (mView != null)mView.paySuccess();
    }

    @Override
    public void onThirdPayFailed() {
        if (mView != null){
            mView.onThirdPayFailed();
            mView.hintLoadingDialog();
        }
    }

    @Override
    public void onThirdPayUnknown(ThirdPayResultBean bean) {
        if (mView != null)mView.onThirdPayKnown(bean);
    }

    public boolean getIsYinLianPay() {
        return thirdPayProxy != null&&thirdPayProxy.isYinLianPay();
    }

    public void queryThirdPayResult(String tradeNo) {
        thirdPayProxy.queryThirdPayResult(tradeNo);
    }

    public boolean isCustomerCancel() {
        return isCustomerCancel;
    }

}
