/*
 * Submits an express update through SERVICE_API_2 and manages the view's loading dialog around it.
 * The dialog is shown before the request and hidden on either success or error. After that, the
 * server message or the error text is passed to the view.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.remote.NetFactory;

public class OrderExpressUpdatePresenter extends BaseNPresenter {
    private OrderExpressUpdateView orderExpressUpdateView;

    public OrderExpressUpdatePresenter(BaseView baseView) {
        // The view must actually be an OrderExpressUpdateView; any other BaseView fails here with
        // a ClassCastException.
        orderExpressUpdateView = (OrderExpressUpdateView) baseView;
    }

    public void expressUpdate(ExpressUpdateModel expressUpdateModel) {
        orderExpressUpdateView.showLoadingDialog();
        NetFactory.SERVICE_API_2.expressUpdate(expressUpdateModel).subscribe(new BSuccessObserver<BaseResultEntity<String>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<String> data) {
                orderExpressUpdateView.hintLoadingDialog();
                orderExpressUpdateView.orderExpressSuccess(data.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                orderExpressUpdateView.hintLoadingDialog();
                orderExpressUpdateView.onError(e.getMessage());
            }
        });
    }
}
