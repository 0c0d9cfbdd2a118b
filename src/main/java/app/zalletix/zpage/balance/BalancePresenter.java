/*
 * Fetches balance data for the current user and reports it to a view. Customer info is parsed from
 * Constants.getInfo() once, in the constructor, and both balance calls return early with a log
 * line if that parse gave null. Balance and balance-code requests go through a BalanceRequest
 * created on first use, which wraps each reply in a CurrentBalanceResult. onNext then turns that
 * result's status into dealResult, onError or closing the dialog. The pay list and pay code calls
 * go straight to the service and report only to payView. Which view field is set depends on which
 * constructor was used.
 */
package app.zalletix.zpage.balance;

import android.util.Log;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.BalancePayListEntity;
import app.zalletix.entity.resulte.CurrentBalanceResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PayCode;
import app.zalletix.remote.NetFactory;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 余额业务
 */

public class BalancePresenter extends BasePresenter implements BalanceContract.Presenter {
    /**
     * Parsed only once, so if the stored info changes later, this instance keeps the old values.
     */
    private LoginResult.CustomerInfoBean customerInfoBean;
    /**
     * Set only by the BalanceContract.View constructor; getUserBalance reports here.
     */
    private BalanceContract.View view;
    private BalanceRequest balanceRequest;

    public BalancePresenter(BalanceContract.View view, RxAppCompatActivity rxAppCompatActivity) {
        super(view, rxAppCompatActivity);
        this.view = view;
        customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
    }
   /**
    * Set only by the PayView constructor; the code, pay list and pay code methods report here.
    * Because PayView extends View, an argument whose type is PayView selects this constructor and
    * leaves view null.
    */
   private BalanceContract.PayView payView;

    public BalancePresenter(BalanceContract.PayView payView, RxAppCompatActivity rxAppCompatActivity) {
        super(payView, rxAppCompatActivity);
        this.payView = payView;
        customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
    }

    /**
     * 获取余额
     */
    @Override
    public void getUserBalance() {
        // The view is not told about this case, so no loading dialog opens and none needs closing.
        if (customerInfoBean == null) {
            Log.e("BalancePresenter", "用户信息为空");
            return;
        }
        view.showLoadingDialog();
        // Created on first use and shared by both balance methods afterwards.
        if (balanceRequest == null) {
            balanceRequest = new BalanceRequest();
        }
        balanceRequest.getUserBalance(customerInfoBean.getPhone(), customerInfoBean.getChannelNo(),customerInfoBean.getChannelId(), new BaseObserver<CurrentBalanceResult>() {
            @Override
            public void onNext(CurrentBalanceResult currentBalanceResult) {
                super.onNext(currentBalanceResult);
                if (currentBalanceResult != null) {
                    // Status 0 shows the result, status 1 shows its message and status -1 only
                    // closes the dialog. BalanceRequest only ever builds status 0 or 1. Any other
                    // value leaves the dialog showing.
                    switch (currentBalanceResult.getStatus()) {
                        case 0:
                            view.dealResult(currentBalanceResult);
                            break;
                        case 1:
                            view.onError(currentBalanceResult.getStatusDes());
                            break;
                        case -1:
                            view.hintLoadingDialog();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Follows the same path as getUserBalance but sends no channelId and reports to payView. The
     * result it receives also carries the barcode URL, QR code URL and pay code.
     */
    public void getUserBalanceCode(){
        if (customerInfoBean == null) {
            Log.e("BalancePresenter", "用户信息为空");
            return;
        }
        payView.showLoadingDialog();
        if (balanceRequest == null) {
            balanceRequest = new BalanceRequest();
        }
        balanceRequest.getUserBalanceCode(customerInfoBean.getPhone(), customerInfoBean.getChannelNo(), new BaseObserver<CurrentBalanceResult>() {
            @Override
            public void onNext(CurrentBalanceResult currentBalanceResult) {
                super.onNext(currentBalanceResult);
                if (currentBalanceResult != null) {
                    switch (currentBalanceResult.getStatus()) {
                        case 0:
                            payView.dealResult(currentBalanceResult);
                            break;
                        case 1:
                            payView.onError(currentBalanceResult.getStatusDes());
                            break;
                        case -1:
                            payView.hintLoadingDialog();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }


    /**
     * The caller supplies phone and channel, so customerInfoBean is neither read nor null-checked
     * here.
     */
    public void getPayList(String phone, String channelNo) {
        payView.showLoadingDialog();

        NetFactory.SERVICE_API.getPayList(phone,channelNo).subscribe(new SuccessObserver<BalancePayListEntity>() {
            @Override
            public void onSuccess(BalancePayListEntity balancePayListEntity) {
                // On success the dialog closes before the list is handed over. On failure only
                // onError is called.
                payView.hintLoadingDialog();
                payView.payListResult(balancePayListEntity);
            }

            @Override
            protected boolean onFail(String code, String msg) {
                payView.onError(msg);
                return false;
            }
        });
    }

    public void getPayCardPayCode(String phone, String channelNo){
        payView.showLoadingDialog();
        NetFactory.SERVICE_API.getPayCardPayCode(phone,channelNo)
        .subscribe(new SuccessObserver<PayCode>() {
            @Override
            public void onSuccess(PayCode payCode) {
                payView.hintLoadingDialog();
                payView.payCardPayCode(payCode);
            }

            @Override
            protected boolean onFail(String code, String msg) {
                payView.onError(msg);
                return false;
            }
        });
    }



    @Override
    public void detachView() {
        super.detachView();
    }
}
