/*
 * Pairs a view that receives the cancel-order response bean with a presenter that takes an order
 * id and an activity.
 */
package app.zalletix.presenter.order.contact;

import android.app.Activity;

import app.zalletix.entity.resulte.OrderCancleBeanRequest;

public interface OrderCancelContact {

    interface View {
        void cancelOrderSuccess(OrderCancleBeanRequest bean);
    }

    interface Presenter {
        void cancerOrder(String orderId, Activity activity);
    }

}
