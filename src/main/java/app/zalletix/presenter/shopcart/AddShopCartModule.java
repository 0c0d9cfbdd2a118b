/*
 * Add-to-cart request holding a product id, a store id, a quantity and a cart type. cartType has
 * only a setter and stays 0 when unset, which is not the 1 that marks a normal cart.
 */
package app.zalletix.presenter.shopcart;

import java.io.Serializable;

/**
 * 加入购物车
 */
public class AddShopCartModule implements Serializable {
    private String commodityId;
    private String storeId;
    /**
     * Quantity is not range-checked here, so zero or negative values pass through as given.
     */
    private int quantity;
    private int cartType; //1 普通

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setCartType(int cartType) {
        this.cartType = cartType;
    }
}
