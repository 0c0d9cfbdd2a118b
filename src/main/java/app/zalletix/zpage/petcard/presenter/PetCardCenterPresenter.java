/*
 * Drives the pet-card center screen: it loads the cards that can pay, unbinds a card, and moves a
 * card's whole deposit into the user's account balance. The move takes two requests.
 * initiateRecharge creates a recharge order through SERVICE_API_2, and only a response code of "0"
 * leads to realPayByPetCard, which pays that order from the card using the returned order number
 * in the URL. Each step shows a loading dialog and hides it in every success and error callback.
 * The outcome reaches the view through rechargeResult or onError.
 */
package app.zalletix.zpage.petcard.presenter;

import android.app.Activity;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.NetErrorUtils;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.PetCardEntity;
import app.zalletix.entity.resulte.PetCardRechargeBalanceResult;
import app.zalletix.entity.resulte.ReChargeRequest;
import app.zalletix.entity.resulte.ReChargeResult;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.petcard.contact.PetCardCenterContact;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PetCardCenterPresenter extends BaseNPresenter implements PetCardCenterContact.Presenter {
    /**
     * Created on the first payment and reused afterwards; each call overwrites the same three
     * keys.
     */
    private HashMap<String, Object> payParams;
    PetCardCenterContact.View mView;

    public PetCardCenterPresenter(PetCardCenterContact.View view) {
        this.mView = view;
    }

    @Override
    public void getBindList(Activity activity) {
        // The list is requested by account phone alone, and the view only hears back on success.
        NetFactory.SERVICE_API.getCanPayPetCardList(Constants.getAccountPhone())
                .subscribe(new BDialogObserver<List<PetCardEntity>>(this, activity, true) {
                    @Override
                    public void onSuccess(List<PetCardEntity> list) {
                        mView.getBindListSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void unBind(Activity activity, String strCardNo, String account) {
        Map<String, Object> map = new HashMap<>();
        map.put("strCardNo",strCardNo);
        map.put("account",account);
        // Only success is overridden, so failures go through BDialogObserver's default handling
        // and the view gets no unbind callback.
        NetFactory.SERVICE_API.getUnbindCard(map).subscribe(new BDialogObserver<String>(this,activity) {
            @Override
            public void onSuccess(String result) {
                mView.getUnbindSuccess();
            }
        });
    }

    /**
     * 发起充值
     */
    public void initiateRecharge(PetCardEntity petCard) {
        List<ReChargeRequest> reChargeRequestList = new ArrayList<>();
        ReChargeRequest reChargeRequest = new ReChargeRequest();
        reChargeRequest.setOrderSource(4);
        reChargeRequest.setStoreId(Constants.getStoreId());
        reChargeRequest.setOrderType(21);

        // The amount is sent in cents as a plain integer string. For example, "12.50" becomes
        // 1250.00 and then "1250", and "10" becomes 1000, which stripTrailingZeros turns into 1E+3
        // and toPlainString turns back into "1000". A null or non-numeric deposit throws here,
        // before any dialog is shown.
        String strAmount = new BigDecimal(petCard.getDecDeposit().trim()).multiply(new BigDecimal(100)).stripTrailingZeros().toPlainString();

        reChargeRequest.setBalanceAccountRecharge(new ReChargeRequest.BalanceAccountRecharge(LoginManager.getInstance().
                getUserInfo().getPhone(), strAmount));//余额充值

        reChargeRequest.setCardToBal(true);
        reChargeRequestList.add(reChargeRequest);
        // The dialog is shown before the request, so every callback below must hide it.
        mView.showLoadingDialog();
        NetFactory.SERVICE_API_2.reCharge(reChargeRequestList)
                .subscribe(new SuccessObserver<BaseResultEntity<ReChargeResult>>() {

                    @Override
                    public void onSuccess(BaseResultEntity<ReChargeResult> response) {
                        mView.hintLoadingDialog();
                        // The code is compared as the string "0", and any other code becomes a
                        // failed rechargeResult carrying the server's message.
                        if (response.getCode().equals("0")) {

                            realPayByPetCard(petCard,response.getData());

                        } else {
                            mView.rechargeResult(false, false, response.getMsg());

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintLoadingDialog();
                        // Connectivity failures set isNetException to true with no message, and
                        // other exceptions go to onError with the exception's message.
                        if (NetErrorUtils.isNetException(e)) {
                            mView.rechargeResult(false, true, null);
                        } else {
                            mView.onError(e.getMessage());
                        }
                    }
                });


    }

    private void realPayByPetCard(PetCardEntity petCard,ReChargeResult reChargeResult) {
        if (payParams == null) {
            payParams = new HashMap<>();
        }

        payParams.put("payChannel", Constants.PAYCHANNEL_PET_CARD);
        payParams.put("serviceType", App.getContext().getString(R.string.RECHARGE_BALANCE));
        payParams.put("cardNo", petCard.getStrCardNo());

        mView.showLoadingDialog();
        // The order number from the first request is added to the path, so this call depends on
        // initiateRecharge having succeeded.
        NetFactory.SERVICE_API.petCardRechargeToBalance(
                Constants.URL + "/api/orders/app/orders/pay/balance-recharge/" + reChargeResult.getOrderNo(), payParams)
                .subscribe(new SuccessObserver<PetCardRechargeBalanceResult>() {

                    @Override
                    public void onSuccess(PetCardRechargeBalanceResult result) {
                        mView.hintLoadingDialog();
                        // A null result hides the dialog but sends the view no rechargeResult.
                        if (result != null) {
                            mView.rechargeResult(true, false, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintLoadingDialog();
                        if (NetErrorUtils.isNetException(e)) {
                            mView.rechargeResult(false, true, null);
                        } else {
                            // Errors that are not connectivity failures fall back to
                            // SuccessObserver's default handling instead of reaching
                            // rechargeResult.
                            super.onError(e);
                        }
                    }

                    @Override
                    protected boolean onFail(String code, String errorMsg) {
                        // The server's failure message goes to the view, and false is returned
                        // instead of deferring to the base class.
                        mView.rechargeResult(false, false, errorMsg);
                        return false;
                    }
                });
    }


}
