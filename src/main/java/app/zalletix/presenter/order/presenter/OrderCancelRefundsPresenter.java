/*
 * Cancels a refund by id and passes the service's string reply to the view given at construction.
 * The request is subscribed through a BDialogObserver tied to this presenter and the supplied
 * activity, and only the success callback is overridden.
 */
package app.zalletix.presenter.order.presenter;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.presenter.order.contact.CancelRefundContact;
import app.zalletix.remote.NetFactory;

public class OrderCancelRefundsPresenter extends BaseNPresenter implements CancelRefundContact.Presenter {

    private CancelRefundContact.View mView;

    public OrderCancelRefundsPresenter(CancelRefundContact.View mView) {
        this.mView = mView;
    }

    @Override
    public void cancelRefunds(String refundsId, Activity activity) {
        NetFactory.SERVICE_API.cancelRefunds(refundsId).subscribe(new BDialogObserver<String>(this, activity) {
            @Override
            public void onSuccess(String s) {
                mView.cancelRefundsSuccess(s);
            }
        });
    }
}
