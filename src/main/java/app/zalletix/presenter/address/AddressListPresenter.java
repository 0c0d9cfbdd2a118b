/*
 * Lists, deletes and sets the default delivery address, and matches a store to a location. Each is
 * a SERVICE_API request whose observer is built with this presenter and the stored Activity. List,
 * delete and default results go to the AddressListView, while a store match reports to a listener
 * passed with each call. Failures of the list and default requests call onError on the view; the
 * delete request has no onFail override here.
 */
package app.zalletix.presenter.address;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.listener.OnMatchStoreListener;
import app.zalletix.remote.NetFactory;

import java.util.List;

public class AddressListPresenter extends BaseNPresenter {

    private AddressListView mView;
    /**
     * Passed to every BDialogObserver built here, together with the presenter.
     */
    private Activity activity;
    public AddressListPresenter(AddressListView view, Activity activity){
        mView = view;
        this.activity = activity;
    }
    public void requestAddressList(String customerId){
        NetFactory.SERVICE_API
                .showAddressList(customerId)
                .subscribe(new BDialogObserver<List<AddressListBean>>(this, activity) {
                    @Override
                    public void onSuccess(List<AddressListBean> list) {
                        mView.showAddressList(list);
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        mView.onError();
                        return  false;
                    }
                });
    }

    public void deleteAddress(String deliveryAddressId){
        NetFactory.SERVICE_API
                .deleteAddress(deliveryAddressId)
                .subscribe(new BDialogObserver<String>(this, activity) {

                    @Override
                    public void onSuccess(String deliveryAddressId) {
                        // The view receives the string returned by the server, not the
                        // deliveryAddressId argument given to deleteAddress.
                        mView.onDeleteSuccess(deliveryAddressId);
                    }
                });
    }

    public void setDefaultAddress(String deliveryId){
        NetFactory.SERVICE_API
                .setDefaultAddress(deliveryId)
                .subscribe(new BDialogObserver<String>(this, activity) {
                    @Override
                    public void onSuccess(String deliveryId) {
                        mView.setDefaultAddress(deliveryId);
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        mView.onError();
                        return false;
                    }
                });
    }

    /**
     * isShowLoading is forwarded to the observer's three-argument constructor; the other requests
     * in this class use the two-argument form.
     */
    public void matchStore(String lng, String lat, AddressListBean addressListBean,boolean isShowLoading, final OnMatchStoreListener onMatchStoreListener){
        NetFactory.SERVICE_API
                .matchStore(lng, lat)
                .subscribe(new BDialogObserver<HomePageEntity.MatchedStore>(this, activity,isShowLoading) {
                    @Override
                    public void onSuccess(HomePageEntity.MatchedStore matchedStore) {
                        // A null store or a null listener drops the success without any callback.
                        // When both are present, the caller's addressListBean is handed back
                        // unchanged alongside the store.
                        if (matchedStore!= null && onMatchStoreListener != null){
                            onMatchStoreListener.dealMatchStoreSuccess(matchedStore,addressListBean);
                        }
                    }
                    @Override
                    protected boolean onFail(String code, String msg) {
                        // Only the message reaches the listener; with no listener the failure is
                        // ignored.
                        if (onMatchStoreListener!=null){
                            onMatchStoreListener.dealMatchStoreFail(msg);
                        }
                        return false;
                    }
                });
    }
}
