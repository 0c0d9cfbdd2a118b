/*
 * Runs the order-confirmation requests and reports the results to the view. Each method sends one
 * request through NetFactory and subscribes an observer whose callbacks call the matching
 * ConfirmContact.View method. buyShopNow and checkOrder show a loading dialog first and hide it in
 * both onSuccess and onFail. They also unpack a result entity and check its code for "0"
 * themselves. submitOrder uses a DialogObserver bound to the activity and sorts failure codes in
 * onFail.
 */
package app.zalletix.zpage.confirmorder.contact;

import android.app.Activity;
import android.text.TextUtils;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.entity.resulte.WxPayParamsBean;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitOrderModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.cart_kotlin.presenter.CartNPresenter;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringConstantUtils;

import java.util.List;

public class ConfirmOrderPresenter extends BaseNPresenter implements ConfirmContact.Presenter {

    /**
     * This failure code makes submitOrder call dealSpecialError instead of showing the generic
     * message.
     */
    public static final String ERROR_GIFT = "MS082008";
    private Activity activity;
    private ConfirmContact.View view;

    public ConfirmOrderPresenter(Activity activity, ConfirmContact.View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 立即购买
     *
     * @param buyShopNowModule
     */
    @Override
    public void buyShopNow(BuyShopNowModule buyShopNowModule) {
        // The variant without a flag forwards false, which the result callbacks then receive.
        buyShopNow(buyShopNowModule, false);
    }


    /**
     * 购物车直接支付
     *
     * @param confirmSubmitModule
     */
    @Override
    public void checkOrder(ConfirmSubmitModule confirmSubmitModule) {
        checkOrder(confirmSubmitModule, false);
    }

    @Override
    public void getRealNameCdList(String cardName) {
        // Only onSuccess is overridden, so a failure gets BSuccessObserver's default handling and
        // no View callback from this class.
        NetFactory.SERVICE_API.getRealNameCdList(cardName).subscribe(new BSuccessObserver<List<RealNameResult>>(this) {
            @Override
            public void onSuccess(List<RealNameResult> bean) {
                view.getRealNameCdList(bean);
            }
        });
    }

    @Override
    public void integralPay(PayModule payModule, String payTarget) {
        // The returned WxPayParamsBean is not used; success alone triggers integralPaySuccess.
        NetFactory.SERVICE_API.getPayIntegral(payTarget, payModule).subscribe(new SuccessObserver<WxPayParamsBean>() {
            @Override
            public void onSuccess(WxPayParamsBean weiXiPay) {
                view.integralPaySuccess();
            }
        });
    }

    @Override
    public void getAddressList() {
        NetFactory.SERVICE_API.addressList()
                .subscribe(new SuccessObserver<List<AddressListBean>>() {
                    @Override
                    public void onSuccess(List<AddressListBean> addressListBeans) {
                        view.isHasAddressList(addressListBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the view is told that the
                        // address list failed.
                        super.onError(e);
                        view.addressListError();
                    }
                });
    }

    /**
     * 提交订单
     *
     * @param confirmSubmitOrderModules
     */
    @Override
    public void submitOrder(List<ConfirmSubmitOrderModule> confirmSubmitOrderModules) {
        // Unlike buyShopNow, this class passes the bean to the view without checking a code;
        // failures arrive through onFail.
        NetFactory.SERVICE_API.submitOrder(confirmSubmitOrderModules)
                .subscribe(new DialogObserver<ConfirmSuccessBean>(activity) {
                    @Override
                    public void onSuccess(ConfirmSuccessBean confirmSuccessBean) {
                        view.submitOrderSuccess(confirmSuccessBean);
                    }

                    @Override
                    protected boolean onFail(String code, String message) {
                        // Routing of failure codes: the gift code goes to dealSpecialError,
                        // LIMITING_CODE goes to onLimitingError, TOKEN_ERR_CODE produces no callback,
                        // and any other code shows its message. Every branch returns false.
                        if (ERROR_GIFT.equals(code)) {
                            view.dealSpecialError(code);
                        } else if (StringConstantUtils.LIMITING_CODE.equals(code)) {
                            //限购
                            view.onLimitingError();
                        } else if (StringConstantUtils.TOKEN_ERR_CODE.equals(code)) {
                            //限购
                        } else {
                            view.onError(message);
                        }
                        return false;
                    }
                });
    }

    /**
     * 立即购买
     *
     * @param buyShopNowModule
     */
    @Override
    public void buyShopNow(BuyShopNowModule buyShopNowModule, boolean isSpecial) {
        // The dialog is shown before the request, and both callbacks below hide it, even when the
        // entity is null.
        view.showLoadingDialog();
        NetFactory.SERVICE_API_2.checkout(buyShopNowModule)
                .subscribe(new BSuccessObserver<BaseResultEntity<List<ConfirmShopBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<List<ConfirmShopBean>> listBaseResultEntity) {
                        view.hintLoadingDialog();
                        // A null entity only hides the dialog; no other View callback runs.
                        if (listBaseResultEntity != null) {
                            if ("0".equals(listBaseResultEntity.getCode())) {
                                String str = "";
                                if (!TextUtils.isEmpty(listBaseResultEntity.getMsg())) {
                                    String msg = listBaseResultEntity.getMsg();
                                    // For a message starting with CartNPresenter.MS_MSG, keeps the
                                    // text after the first hyphen anywhere in the message. Any
                                    // other message, or an empty one, leaves str as an empty
                                    // string.
                                    if (msg.startsWith(CartNPresenter.MS_MSG)) {
                                        str = msg.substring(msg.indexOf("-") + 1);
                                    }
                                }
                                // getData goes to the view without a null or empty check, unlike
                                // checkOrder.
                                view.buyShopNowSuccess(listBaseResultEntity.getData(), str, isSpecial);
                            } else {
                                // A delivered entity whose code is not "0" is shown to the user
                                // through onError with its message.
                                view.onError(listBaseResultEntity.getMsg());
                            }
                        }
                    }

                    @Override
                    protected boolean onFail(String code, String message) {
                        view.hintLoadingDialog();
                        view.onError(message);
                        // Unlike checkOrder, which returns false, this returns whatever
                        // BSuccessObserver.onFail returns.
                        return super.onFail(code, message);
                    }
                });

    }

    /**
     * 购物车直接支付
     *
     * @param confirmSubmitModule
     */
    @Override
    public void checkOrder(ConfirmSubmitModule confirmSubmitModule, boolean isSpecial) {
        view.showLoadingDialog();
        // Follows the same flow as buyShopNow, but calls orderCheckOut and reports through
        // orderCheck.
        NetFactory.SERVICE_API_2.orderCheckOut(confirmSubmitModule)
                .subscribe(new BSuccessObserver<BaseResultEntity<List<ConfirmShopBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<List<ConfirmShopBean>> listBaseResultEntity) {
                        view.hintLoadingDialog();
                        if (listBaseResultEntity != null) {
                            // The comparison calls equals on getCode itself, so the entity's code
                            // must not be null.
                            if (listBaseResultEntity.getCode().equals("0")) {

                                String str = "";
                                if (!TextUtils.isEmpty(listBaseResultEntity.getMsg())) {
                                    String msg = listBaseResultEntity.getMsg();
                                    if (msg.startsWith(CartNPresenter.MS_MSG)) {
                                        str = msg.substring(msg.indexOf("-") + 1);
                                    }
                                }
                                // When ListUtils.isEmpty reports no data, no View callback runs at
                                // all, and the dialog is already hidden.
                                if (!ListUtils.isEmpty(listBaseResultEntity.getData())){
                                    view.orderCheck(listBaseResultEntity.getData(), str, isSpecial);
                                }
                            } else {
                                view.onError(listBaseResultEntity.getMsg());
                            }
                        }

                    }

                    @Override
                    protected boolean onFail(String code, String message) {
                        view.hintLoadingDialog();
                        // The failure message goes to the view, and the return value is always
                        // false.
                        view.onError(message);
                        return false;
                    }
                });
    }
}
