/*
 * Sends an order-cancel request for a given order id and hands the response bean to the view
 * supplied at construction. The request is subscribed with a BDialogObserver built from this
 * presenter and the caller's activity, and only its success callback is overridden.
 */
package app.zalletix.presenter.order.presenter;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.OrderCancleBeanRequest;
import app.zalletix.presenter.order.contact.OrderCancelContact;
import app.zalletix.remote.NetFactory;

public class OrderCancelOrderPresenter extends BaseNPresenter implements OrderCancelContact.Presenter{


    /**
     * Set once in the constructor; every successful cancel is reported to it.
     */
    private OrderCancelContact.View orderCancelOrderView;

    public OrderCancelOrderPresenter(OrderCancelContact.View orderCancelOrderView){
        this.orderCancelOrderView = orderCancelOrderView;
    }

    public void cancerOrder(String orderId,Activity activity){
        NetFactory.SERVICE_API.cancelOrder(orderId).subscribe(new BDialogObserver<OrderCancleBeanRequest>(OrderCancelOrderPresenter.this,activity) {
            @Override
            public void onSuccess(OrderCancleBeanRequest beanRequest) {
                orderCancelOrderView.cancelOrderSuccess(beanRequest);
            }
        });
    }
}
