/*
 * Payment page callbacks for the pay time and trade number, points-payment success, general
 * success and failure, third-party payment failure, and a returned third-party result.
 */
package app.zalletix.presenter.orderpay;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.ThirdPayResultBean;

/**
 * 订单支付回调
 */
public interface PaySuccessView extends BaseView {
    void onGetPayTime(String payTime);

    void dealTradeNo(String tradeNo);

    void onIntegralPaySuccess();

    void paySuccess();

    void onPayFail();

    void onThirdPayFailed();

    void onThirdPayKnown(ThirdPayResultBean bean);
}
