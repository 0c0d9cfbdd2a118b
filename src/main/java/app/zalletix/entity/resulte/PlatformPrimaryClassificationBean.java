/*
 * A top-level category carrying only its name, with no code or children.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 平台一级分类
 */
public class PlatformPrimaryClassificationBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
