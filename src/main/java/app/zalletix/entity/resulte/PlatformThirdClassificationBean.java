/*
 * A leaf of the category tree, holding a code, a name and a picture URL, with no children below
 * it.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 平台三级分类
 */
public class PlatformThirdClassificationBean implements Serializable {
    private String code;
    private String name;
    private String picUrl;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
