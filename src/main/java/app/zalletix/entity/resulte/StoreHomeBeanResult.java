package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 店铺主页
 */
public class StoreHomeBeanResult implements Serializable {
    private String storeId;
    private boolean focusOn; //是否已关注

    public String getStoreId() {
        return storeId;
    }

    public boolean isFocusOn() {
        return focusOn;
    }
}
