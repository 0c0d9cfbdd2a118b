/*
 * Moves the given cart lines to another store, holding the target store id and the item ids. The
 * id list is stored as given, without a copy.
 */
package app.zalletix.presenter.shopcart;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车切换门店
 */
public class SwitchStoresModule implements Serializable {
    private String storeId;
    private List<String> itemIds;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }
}
