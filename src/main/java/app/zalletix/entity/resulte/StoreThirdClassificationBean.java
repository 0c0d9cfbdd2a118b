/*
 * Leaf of the store category tree: name, code, type and a checked flag, which is the only
 * selection state anywhere in the tree. getItemType always returns 0, matching a single-layout
 * multi-item adapter.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 店铺三级分类
 */
public class StoreThirdClassificationBean implements Serializable, MultiItemEntity {
    private String name;
    private String categoryCode;
    private String categoryType;
    /**
     * Mutable selection state, separate from the category data; it starts false and changes only
     * through setChecked.
     */
    private boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
