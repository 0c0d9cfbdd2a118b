/*
 * Serializable holder of a store id list and a commodity id list, fixed at construction and read
 * back through getters.
 */
package app.zalletix.presenter.storeid;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品 id 换算为当前门店的门店商品 id
 */
public class GoodsStoreModule implements Serializable {
    private ArrayList<Integer> storeIds;
    private ArrayList<Integer> commodityIds;

    /**
     * Keeps the caller's list references uncopied and unchecked, so a null list or later edits
     * show through the getters.
     */
    public GoodsStoreModule(ArrayList<Integer> storeIds, ArrayList<Integer> commodityIds) {
        this.storeIds = storeIds;
        this.commodityIds = commodityIds;
    }

    public ArrayList<Integer> getStoreIds() {
        return storeIds;
    }

    public ArrayList<Integer> getCommodityIds() {
        return commodityIds;
    }
}
