/*
 * Read-only header data for a store's home page: id, name, logo, whether the user follows it, a
 * preformatted distance string and an alliance-member flag. There are no setters, so code cannot
 * change a loaded header.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 店铺主页
 */
public class StoreHomeBeanResult implements Serializable {
    private String storeId;
    private boolean focusOn; //是否已关注
    private String storeName;
    private String storeLogo;
    private String distance; //距离，如 "1.2km"
    private boolean allianceMember; //联盟商家

    public String getStoreId() {
        return storeId;
    }

    public boolean isFocusOn() {
        return focusOn;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getDistance() {
        return distance;
    }

    public boolean isAllianceMember() {
        return allianceMember;
    }
}
