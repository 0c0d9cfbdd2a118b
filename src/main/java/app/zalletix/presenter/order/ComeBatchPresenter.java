/*
 * Implements the come-batch contract by posting the cart maps to getComeBatch and passing the
 * result list to the view. Both overloads use the same endpoint and the same view callback. They
 * differ only in the observer: with an Activity a BDialogObserver is used, and without one a
 * BSuccessObserver.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.OrderComeBatchResult;
import app.zalletix.remote.NetFactory;

import java.util.HashMap;
import java.util.List;

public class ComeBatchPresenter extends BaseNPresenter implements  ComeBatchContract.Presenter{
    private ComeBatchContract.View mView ;

    public ComeBatchPresenter(ComeBatchContract.View v) {
        mView = v ;
    }


    @Override
    public void getComeBatch( List<HashMap<String, Object>> carts, Activity activity) {
        NetFactory.SERVICE_API.getComeBatch(carts).subscribe(new BDialogObserver<List<OrderComeBatchResult>>(this ,activity){
            @Override
            public void onSuccess(List<OrderComeBatchResult> orderComeBatchResults) {
                mView.dealComeBatchResult(orderComeBatchResults);
            }
        });

    }

    @Override
    public void getComeBatch(List<HashMap<String, Object>> carts) {
        // Takes no Activity, so the observer is a BSuccessObserver built from the presenter alone.
        // The view callback is the same as in the other overload.
        NetFactory.SERVICE_API.getComeBatch(carts).subscribe(new BSuccessObserver<List<OrderComeBatchResult>>(this){

            @Override
            public void onSuccess(List<OrderComeBatchResult> orderComeBatchResults) {
                mView.dealComeBatchResult(orderComeBatchResults);
            }
        });
    }
}
