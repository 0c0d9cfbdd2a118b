/*
 * The middle level of the category tree: a name, a code and the third-level categories under it.
 * Nothing here assigns that list.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 平台二级分类
 */
public class PlatformSecondaryClassificationBean implements Serializable {
    private String name;
    private String code;
    private List<PlatformThirdClassificationBean> childCategory;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<PlatformThirdClassificationBean> getChildCategory() {
        return childCategory;
    }
}
