/*
 * Paged, sorted query for the goods of one category in a store. Unlike the int page fields in
 * other modules, pageIndex is a string. The sort conditions in desc are stored as the list that
 * was passed in.
 */
package app.zalletix.presenter.store;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分类商品查询
 */
public class CategoryCommoditiesModule implements Serializable {
    private String storeId;
    private String categoryCode;
    private String categoryType;
    /**
     * Because this is a string, a caller has to turn an int page counter into text before setting
     * it.
     */
    private String pageIndex;
    private ArrayList<String> desc; //排序条件

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public ArrayList<String> getDesc() {
        return desc;
    }

    public void setDesc(ArrayList<String> desc) {
        this.desc = desc;
    }
}
