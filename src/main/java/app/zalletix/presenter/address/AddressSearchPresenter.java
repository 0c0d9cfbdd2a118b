/*
 * Searches addresses by city name and text through SERVICE_API and hands the matching locations to
 * the AddressSearchView supplied at construction. The request's observer is built with this
 * presenter and the stored activity. No onFail override is given, so failures never reach the view
 * from this class.
 */
package app.zalletix.presenter.address;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.NewLocationResult;
import app.zalletix.remote.NetFactory;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class AddressSearchPresenter extends BaseNPresenter {

    private AddressSearchView mAddressSearchView;
    private Activity activity;
    /**
     * Takes an RxAppCompatActivity but keeps it only as a plain Activity for the observer.
     */
    public AddressSearchPresenter(AddressSearchView addressSearchView, RxAppCompatActivity activity){
        mAddressSearchView = addressSearchView;
        this.activity = activity;
    }

    public void getAddressList(String cityName,String text){
        NetFactory.SERVICE_API
                .getAddressList(cityName, text)
                .subscribe(new BDialogObserver<List<NewLocationResult>>(this, activity) {
                    @Override
                    public void onSuccess(List<NewLocationResult> newLocationResult) {
                        mAddressSearchView.getAddressList(newLocationResult);
                    }
                });
    }
}
