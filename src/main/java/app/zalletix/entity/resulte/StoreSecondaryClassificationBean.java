/*
 * Middle level of the store category tree: a named, coded category with its type and a list of
 * third-level children. Unlike the first and third levels it does not implement MultiItemEntity,
 * so it has no item type of its own.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺二级分类
 */
public class StoreSecondaryClassificationBean implements Serializable {
    private String name;
    private String categoryCode;
    private String categoryType;
    private List<StoreThirdClassificationBean> childCategory;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * Null until set. The setter keeps the caller's list reference, so changes to that list are
     * visible through this getter.
     */
    public List<StoreThirdClassificationBean> getChildCategory() {
        return childCategory;
    }

    public void setChildCategory(List<StoreThirdClassificationBean> childCategory) {
        this.childCategory = childCategory;
    }
}
