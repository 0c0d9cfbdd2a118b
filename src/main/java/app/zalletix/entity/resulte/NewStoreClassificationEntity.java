/*
 * Recursive category node with a name and a code plus two lists of nodes of the same type.
 * Together they form a tree of any depth. All fields are settable, so callers can build or
 * rearrange the tree directly.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券可用商品分类
 */
public class NewStoreClassificationEntity implements Serializable {
    private String name;
    private String categoryCode;
    /**
     * childCategory and nextCategory are separate lists. This class does not say how they differ,
     * keeps them unsynced, and either may be null, so recursive walks must check both.
     */
    private List<NewStoreClassificationEntity> childCategory;
    private List<NewStoreClassificationEntity> nextCategory;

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

    public List<NewStoreClassificationEntity> getChildCategory() {
        return childCategory;
    }

    public void setChildCategory(List<NewStoreClassificationEntity> childCategory) {
        this.childCategory = childCategory;
    }

    public List<NewStoreClassificationEntity> getNextCategory() {
        return nextCategory;
    }

    public void setNextCategory(List<NewStoreClassificationEntity> nextCategory) {
        this.nextCategory = nextCategory;
    }
}
