/*
 * Contract for a goods detail page. The presenter loads details in a plain or coupon variant,
 * fetches an H5 url, checks out, submits orders and pays with integral. Each step's success
 * reaches the view through its own callback.
 */
package app.zalletix.zpage.integral.contact;

import android.app.Activity;

import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.ProIntegralDetailVo;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.platinum.PayPlatinumModule;

import java.util.List;

public interface ProIntegralContact {

    interface Presenter {
        void getGoodsDetails(String goodsId, String channelId, Activity mActivity);

        void getGoodsDetailsCoupon(String goodsId, String channelId, Activity mActivity);

        void getH5(String url);

        void checkout(BuyShopNowModule shopNowModule, Activity mActivity);

        void sumitOrders(List<PayPlatinumModule> list);

        void getPayIntegral(PayModule payModule, String orderId);

    }

    interface View {

        void showProIntegral(ProIntegralDetailVo entity);

        void onH5Success(String url);

        /**
         * Gets back the same BuyShopNowModule that was checked out, together with the confirmed
         * shop list.
         */
        void onCheckoutSuccess(BuyShopNowModule shopNowModule, List<ConfirmShopBean> dataList);

        void onOrderSuccess(ConfirmSuccessBean confirmSuccessBean);

        void onIntegralPaySuccess();

    }

}
