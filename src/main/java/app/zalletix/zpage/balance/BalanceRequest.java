/*
 * Wraps the balance service calls and turns each reply into a CurrentBalanceResult, which it
 * pushes into the caller's BaseObserver through onNext. On success the result has status 0, the
 * balance and an empty message; the code call also adds the barcode URL, QR code URL and pay code.
 * On failure the result has status 1 and the service message. If the observer is null, the result
 * is dropped.
 */
package app.zalletix.zpage.balance;

import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.BalancePayResult;
import app.zalletix.entity.resulte.BalanceResultEntity;
import app.zalletix.entity.resulte.CurrentBalanceResult;
import app.zalletix.remote.NetFactory;

/**
 * 余额业务
 */

public class BalanceRequest {

    /**
     * 获取余额
     *
     * @param phone
     * @param channelNo
     * @param baseObserver
     */
    public void getUserBalance(String phone, String channelNo, String channelId, BaseObserver<CurrentBalanceResult> baseObserver) {
        // Callers never see the reply entity itself; only its balance is copied into the result.
        NetFactory.SERVICE_API.getUserBalance(phone, channelNo, channelId)
                .subscribe(new SuccessObserver<BalanceResultEntity>() {
                    @Override
                    public void onSuccess(BalanceResultEntity balanceResultEntity) {
                        if (baseObserver != null) {
                            baseObserver.onNext(new CurrentBalanceResult(0, balanceResultEntity.getBalance(), ""));
                        }
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        if (baseObserver != null) {
                            // Only onNext is called, never onError, so a failure reaches the
                            // presenter's status switch as status 1.
                            baseObserver.onNext(new CurrentBalanceResult(1, msg));
                        }
                        return false;
                    }
                });
    }

    public void getUserBalanceCode(String phone, String channelNo, BaseObserver<CurrentBalanceResult> baseObserver){
        NetFactory.SERVICE_API.getBalanceCode(phone,channelNo)
        .subscribe(new SuccessObserver<BalancePayResult>() {
            @Override
            public void onSuccess(BalancePayResult balancePayResult) {
                if(baseObserver != null){
                    // Builds a status 0 result with the balance, barcode URL, QR code URL, an
                    // empty string and the pay code, in that order.
                    baseObserver.onNext(new CurrentBalanceResult(0,balancePayResult.getBalance(),balancePayResult.getBarCodeUrl(),balancePayResult.getQrCodeUrl(),"",balancePayResult.getPayCode()));
                }
            }

            @Override
            protected boolean onFail(String code, String msg) {
                if(baseObserver != null){
                    // As with the balance call, a failure is sent as a status 1 result through
                    // onNext.
                    baseObserver.onNext(new CurrentBalanceResult(1,msg));
                }
                return false;
            }
        });
    }

}
