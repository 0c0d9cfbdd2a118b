/*
 * Declares the contract between the order-confirmation screen and its presenter. The presenter
 * starts checkout, the cart order check, order submission, the real-name card lookup, integral
 * payment and address loading. It reports each outcome through a View callback. In
 * ConfirmOrderPresenter, the isSpecial flag given to buyShopNow or checkOrder comes back unchanged
 * in buyShopNowSuccess or orderCheck.
 */
package app.zalletix.zpage.confirmorder.contact;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitOrderModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;

import java.util.List;

public interface ConfirmContact {
    interface View extends BaseView {

        void buyShopNowSuccess(List<ConfirmShopBean> confirmShopBeans, String message, boolean isSpecial);

        void orderCheck(List<ConfirmShopBean> confirms, String message, boolean isSpecial);


        void submitOrderSuccess(ConfirmSuccessBean confirmSuccessBean);

        void getRealNameCdList(List<RealNameResult> results);

        void integralPaySuccess();

        void isHasAddressList(List<AddressListBean> list);

        void addressListError();

        /**
         * Receives the raw failure code. ConfirmOrderPresenter calls it only for ERROR_GIFT during
         * submitOrder.
         */
        void dealSpecialError(String erroCode);

        void onLimitingError();


    }

    interface Presenter {
        void buyShopNow(BuyShopNowModule buyShopNowModule, boolean isSpecial);
        void checkOrder(ConfirmSubmitModule confirmSubmitModule, boolean isSpecial);

        void submitOrder(List<ConfirmSubmitOrderModule> confirmSubmitOrderModules);

        void buyShopNow(BuyShopNowModule buyShopNowModule);

        void checkOrder(ConfirmSubmitModule confirmSubmitModule);

        void getRealNameCdList(String cardName);

        void integralPay(PayModule payModule, String payTarget);

        void getAddressList();
    }
}
