/*
 * Submits an OrderApplyRefundsModel to ordersRefunds and passes the returned string, named
 * backOrderNos, to the view's orderRefundsSuccess. The observer is built with the activity held
 * from construction, and failures are left to it because onFail is not overridden.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.remote.NetFactory;

public class OrderApplyRefundsPresenter extends BaseNPresenter {
    private OrderApplyRefundsView orderRefundsView;
    private Activity activity;

    public OrderApplyRefundsPresenter(OrderApplyRefundsView orderRefundsView, Activity activity) {
        this.orderRefundsView = orderRefundsView;
        this.activity = activity;
    }

    public void ordersRefunds(OrderApplyRefundsModel model) {
        NetFactory.SERVICE_API.ordersRefunds(model).subscribe(new BDialogObserver<String>(this, activity) {
            @Override
            public void onSuccess(String backOrderNos) {
                orderRefundsView.orderRefundsSuccess(backOrderNos);
            }
        });
    }
}
