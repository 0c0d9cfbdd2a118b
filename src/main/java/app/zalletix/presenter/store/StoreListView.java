/*
 * Callback receiving the store list loaded by StoreListPresenter.
 */
package app.zalletix.presenter.store;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.StoresBeanResult;

public interface StoreListView extends BaseView {
    void getStoreList(StoresBeanResult result);
}
