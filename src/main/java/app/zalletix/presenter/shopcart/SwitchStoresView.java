/*
 * No-argument callback fired once the cart has switched stores.
 */
package app.zalletix.presenter.shopcart;

import app.zalletix.common.base.BaseView;

/**
 * 切换门店回调
 */
public interface SwitchStoresView extends BaseView {
    void getSwitchStores();
}
