/*
 * Loads the list of refund reasons, each reason a string-to-string map, and passes the list to
 * OrderRefundsReasonView without reshaping it. The activity captured at construction backs the
 * dialog observer.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.remote.NetFactory;

import java.util.List;
import java.util.Map;

public class OrderRefundsReasonPresenter extends BaseNPresenter {
    private OrderRefundsReasonView orderRefundsReasonView;
    private Activity activity;

    public OrderRefundsReasonPresenter(OrderRefundsReasonView orderRefundsReasonView,Activity activity) {
        this.orderRefundsReasonView = orderRefundsReasonView;
        this.activity=activity;
    }

    public void getRefundsReason(){
        // Takes no arguments, so every call fetches the full reason list again.
        NetFactory.SERVICE_API.getRefundsReason()
                .subscribe(new BDialogObserver<List<Map<String,String>>>(this,activity) {
                    @Override
                    public void onSuccess(List<Map<String, String>> data) {
                        orderRefundsReasonView.orderRefundsReasonSuccess(data);
                    }
                });

    }
}
