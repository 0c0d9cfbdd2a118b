/*
 * Carries the filters and paging for a promotion request; PromotionPresenter passes it unchanged
 * to both the list endpoint and the commodity endpoint. All fields are set in a single constructor
 * call and can be changed later through setters, so one instance can be sent again for a later
 * page by raising pageIndex.
 */
package app.zalletix.presenter.ac;

import java.io.Serializable;

/**
 * 促销列表请求
 */
public class PromotionModule implements Serializable {
    private int promotionType;
    private int promotionStatus;
    private int pageIndex;
    private int pageSize;
    private String promotionId;
    private int terminalType;
    private String storeId;

    /**
     * Arguments follow the field order; promotionId and storeId are the only reference fields and
     * are stored even when null.
     */
    public PromotionModule(int promotionType, int promotionStatus, int pageIndex, int pageSize, String promotionId, int terminalType, String storeId) {
        this.promotionType = promotionType;
        this.promotionStatus = promotionStatus;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.promotionId = promotionId;
        this.terminalType = terminalType;
        this.storeId = storeId;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public int getPromotionStatus() {
        return promotionStatus;
    }

    public void setPromotionStatus(int promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * This setter lets the same module be sent again for a different page.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public int getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
