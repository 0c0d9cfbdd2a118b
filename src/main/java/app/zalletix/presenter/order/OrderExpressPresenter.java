/*
 * Fetches express tracking data for one delivery id and passes it to OrderExpressView on success.
 * The activity stored at construction backs every request's observer, so one presenter serves a
 * single screen.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.ExpressDataBean;
import app.zalletix.remote.NetFactory;

public class OrderExpressPresenter extends BaseNPresenter {

    private OrderExpressView orderExpressView;
    private Activity activity;

    public OrderExpressPresenter(OrderExpressView orderExpressView, Activity activity) {
        this.orderExpressView = orderExpressView;
        this.activity = activity;
    }

    /**
     * The delivery id is sent as given, and only a successful result reaches the view.
     */
    public void requestExpressData(String deliveryId){
        NetFactory.SERVICE_API.getExpressData(deliveryId)
                .subscribe(new BDialogObserver<ExpressDataBean>(this,activity) {
                    @Override
                    public void onSuccess(ExpressDataBean data) {
                        orderExpressView.requestExpressDetailsSuccess(data);
                    }
                });
    }
}
