/*
 * Callback receiving the response of a successful add-to-cart request.
 */
package app.zalletix.presenter.shopcart;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.AddShopBeanRequest;

public interface AddShopCartView extends BaseView {
    void addShopCartSuccess(AddShopBeanRequest addShopBeanRequest);
}
