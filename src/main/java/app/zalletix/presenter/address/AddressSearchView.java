/*
 * Receives the location results of an address search from AddressSearchPresenter.
 */
package app.zalletix.presenter.address;

import app.zalletix.entity.resulte.NewLocationResult;

import java.util.List;

public interface AddressSearchView {
    void getAddressList(List<NewLocationResult> newLocationResults);
}
