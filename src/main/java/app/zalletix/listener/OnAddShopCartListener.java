/*
 * Reports how an add-to-cart attempt ended: the request object on success, and nothing on failure.
 */
package app.zalletix.listener;

import app.zalletix.entity.resulte.AddShopBeanRequest;

public interface OnAddShopCartListener {
    void onSuccess(AddShopBeanRequest addShopBeanRequest);
    void onFail();
}
