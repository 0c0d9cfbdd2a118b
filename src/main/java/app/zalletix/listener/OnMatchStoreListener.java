/*
 * Receives the outcome of matching a store: the matched store and the default address on success,
 * or an error message on failure.
 */
package app.zalletix.listener;

import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.entity.resulte.HomePageEntity;

public interface OnMatchStoreListener {

    void dealMatchStoreSuccess(HomePageEntity.MatchedStore matchedStore,AddressListBean defaultAddress);

    void dealMatchStoreFail(String errorMsg);
}
