/*
 * Declares both sides of exchanging a membership card for points. The presenter side places an
 * order from a list of modules and pays by points with an order id. The view side receives the
 * order confirmation and the pay success and pay error callbacks.
 */
package app.zalletix.zpage.integral.contact;

import app.zalletix.entity.resulte.PayModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.platinum.PayPlatinumModule;

import java.util.List;

/**
 * 会员卡详情：开通铂金会员下单，积分支付
 */
public interface VipCadDetailContact {

    interface View {
        void openPlatinumMember(ConfirmSuccessBean confirmSuccessBean);

        void onIntegralPaySuccess();

        void onIntegralPayError();
    }

    interface Presenter {
        void openPlatinumMember(List<PayPlatinumModule> list);

        void getPayIntegral(PayModule payModule, String orderId);
    }
}
