/*
 * Describes a top-level category with a name and a code. Its children are second-level categories,
 * which in turn hold third-level ones, forming a three-level tree.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 平台一级分类
 */
public class PlatformClassifyResult implements Serializable {
    private String name;
    private String code;
    private List<PlatformSecondaryClassificationBean> childCategory;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<PlatformSecondaryClassificationBean> getChildCategory() {
        return childCategory;
    }
}
