/*
 * Top level of a three-level store category tree: a name, picture URL, code and type, plus a list
 * of second-level children that in turn hold third-level entries. getItemType always returns 0, so
 * in a BaseMultiItemQuickAdapter every entry maps to the layout registered for type 0.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 店铺一级分类
 */
public class StorePrimaryClassificationBean implements Serializable, MultiItemEntity {
    private String name;
    private String picUrl;
    private String categoryCode;
    private String categoryType;
    private List<StoreSecondaryClassificationBean> childCategory;

    @Override
    public int getItemType() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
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
     * Null until set. setChildCategory keeps the caller's list reference rather than a copy, so
     * edits to that list show through here.
     */
    public List<StoreSecondaryClassificationBean> getChildCategory() {
        return childCategory;
    }

    public void setChildCategory(List<StoreSecondaryClassificationBean> childCategory) {
        this.childCategory = childCategory;
    }
}
