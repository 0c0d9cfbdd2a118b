/*
 * Callbacks through which AddressListPresenter delivers the address list, a deleted id, a new
 * default id, or a failure.
 */
package app.zalletix.presenter.address;

import app.zalletix.entity.resulte.AddressListBean;

import java.util.List;

public interface AddressListView {

    void showAddressList(List<AddressListBean> addressList);

    void onDeleteSuccess(String deliveryAddressId);

    void onError();

    void setDefaultAddress(String deliveryId);
}
