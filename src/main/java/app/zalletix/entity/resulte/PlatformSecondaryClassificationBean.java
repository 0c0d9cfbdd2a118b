package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 平台二级分类
 */
public class PlatformSecondaryClassificationBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
