/*
 * Callbacks a cart screen implements to receive the cart list and the results of item changes.
 * Within this document, ShopCartPresenter calls only showShoppingCartItemList and the inherited
 * onError.
 */
package app.zalletix.presenter.shopcart;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.ShoppingCartBean;

import java.util.List;

public interface ShopCartView extends BaseView {

    /**
     * 购物车展示
     *
     * @param shoppingCartBeans
     */
    void showShoppingCartItemList(List<ShoppingCartBean> shoppingCartBeans,boolean isCollectItem);

    /**
     * 删除、反选、选中某项  两种删除
     *
     * @param msg
     */
    void modityShopResult(String msg);
    void modityShopResultByCustomer();
    void deleteShopCartItem(String msg);

}
