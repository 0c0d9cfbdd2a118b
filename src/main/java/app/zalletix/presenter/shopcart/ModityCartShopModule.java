/*
 * Quantity-change request for one cart line, with an optional bundle id and bundle quantity.
 * storeId is an int here, while SwitchStoresModule holds it as a string.
 */
package app.zalletix.presenter.shopcart;

import java.io.Serializable;

/**
 * 修改购物车数量
 */
public class ModityCartShopModule implements Serializable {
    private String itemId;
    /**
     * Not range-checked, so zero or negative values are sent as given.
     */
    private int quantity;
    private int storeId;
    /**
     * Used for a line that belongs to a bundle. Otherwise it stays null and combinationQuantity
     * stays 0.
     */
    private String combinationId;
    private int combinationQuantity;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getCombinationId() {
        return combinationId;
    }

    public void setCombinationId(String combinationId) {
        this.combinationId = combinationId;
    }

    public int getCombinationQuantity() {
        return combinationQuantity;
    }

    public void setCombinationQuantity(int combinationQuantity) {
        this.combinationQuantity = combinationQuantity;
    }
}
