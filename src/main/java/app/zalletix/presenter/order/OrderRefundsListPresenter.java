/*
 * Lists refunds page by page and cancels a refund, passing each success to OrderRefundsListView.
 * The activity given at construction backs both observers.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.entity.resulte.OrderRefundsRequest;
import app.zalletix.remote.NetFactory;

public class OrderRefundsListPresenter extends BaseNPresenter {

    private OrderRefundsListView orderRefundsListView;
    private Activity activity;

    public OrderRefundsListPresenter(OrderRefundsListView orderRefundsListView,Activity activity) {
        this.orderRefundsListView = orderRefundsListView;
        this.activity=activity;
    }

    public void getRefundsList(String sourceType, int pageIndex, int pageSize){
        NetFactory.SERVICE_API.getRefundsList(sourceType, pageIndex, pageSize)
                .subscribe(new DialogObserver<OrderRefundsRequest>(activity) {
                    @Override
                    public void onSuccess(OrderRefundsRequest data) {
                        orderRefundsListView.orderRefundsListSuccess(data);
                    }
                });
    }

    public void cancelRefunds(String refundsNo){
        // Sends the same cancellation request as the detail screen and forwards the reply string
        // unchanged.
        NetFactory.SERVICE_API.cancelRefunds(refundsNo)
                .subscribe(new BDialogObserver<String>(this,activity) {
                    @Override
                    public void onSuccess(String data) {
                        orderRefundsListView.cancelRefundsSuccess(data);
                    }
                });
    }
}
