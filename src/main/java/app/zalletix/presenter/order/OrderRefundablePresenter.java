/*
 * Fetches the refundable items for an order and hands them to OrderRefundableView. The activity is
 * fixed at construction and backs every request's observer.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.OrderRefundableBeanRequest;
import app.zalletix.remote.NetFactory;

public class OrderRefundablePresenter extends BaseNPresenter {

    private OrderRefundableView orderRefundableView;
    private Activity activity;

    public OrderRefundablePresenter(OrderRefundableView orderRefundableView,Activity activity) {
        this.orderRefundableView = orderRefundableView;
        this.activity=activity;
    }

    public void getOrderRefundable(String orderNo){
        // The order number is sent as given, and only a successful result reaches the view.
        NetFactory.SERVICE_API.getOrderRefundable(orderNo)
                .subscribe(new BDialogObserver<OrderRefundableBeanRequest>(this,activity) {
                    @Override
                    public void onSuccess(OrderRefundableBeanRequest data) {
                        orderRefundableView.orderRefundableSuccess(data);
                    }
                });
    }
}
