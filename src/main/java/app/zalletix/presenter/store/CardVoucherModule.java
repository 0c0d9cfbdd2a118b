/*
 * Paged query for one store's coupon list, holding a store id plus a page index and a page size.
 * Both ints stay 0 if they are never set, and 0 is then what gets sent.
 */
package app.zalletix.presenter.store;

import java.io.Serializable;

/**
 * 店铺卡券列表
 */
public class CardVoucherModule implements Serializable {
    private String storeId;
    private int pageIndex;
    private int pageSize;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
