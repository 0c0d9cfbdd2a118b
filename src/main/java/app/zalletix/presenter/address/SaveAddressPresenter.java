/*
 * Creates, edits and loads a single delivery address through SERVICE_API, sending the results to
 * the SaveAddressView. Each request is observed by a BDialogObserver built with this presenter and
 * the stored activity. None of the three requests overrides onFail here, so the view gets no
 * failure callback from this class.
 */
package app.zalletix.presenter.address;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.remote.NetFactory;

public class SaveAddressPresenter extends BaseNPresenter {

    private SaveAddressView mSaveAddressView;
    private Activity activity;

    /**
     * The view must also implement SaveAddressView. The cast runs at construction and throws
     * ClassCastException otherwise, before any request is made.
     */
    public SaveAddressPresenter(BaseView view, Activity activity) {
        mSaveAddressView = (SaveAddressView) view;
        this.activity = activity;
    }

    public void newAddress(SaveAddressModule module) {
        NetFactory.SERVICE_API
                .saveAddress(module)
                .subscribe(new BDialogObserver<String>(this, activity) {

                    @Override
                    public void onSuccess(String deliveryAddressId) {
                        mSaveAddressView.saveAddressSuccess(deliveryAddressId);
                    }
                });
    }

    public void editAddress(String deliveryAddressId, SaveAddressModule module) {
        NetFactory.SERVICE_API
                .setEditAddress(deliveryAddressId, module)
                .subscribe(new BDialogObserver<String>(this, activity) {

                    @Override
                    public void onSuccess(String s) {
                        // Passes on the string the server returned, not the deliveryAddressId that
                        // was sent.
                        mSaveAddressView.editAddressSuccess(s);
                    }
                });
    }

    public void showAddressDetails(String deliveryAddressId) {
        NetFactory.SERVICE_API
                .showAddressDetails(deliveryAddressId)
                .subscribe(new BDialogObserver<SaveAddressModule>(this, activity) {
                    @Override
                    public void onSuccess(SaveAddressModule addressModule) {
                        mSaveAddressView.showAddressDetails(addressModule);
                    }
                });
    }

}
