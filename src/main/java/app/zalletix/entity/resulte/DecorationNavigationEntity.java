/*
 * Read-only holder of one navigation entry's name and icon address; nothing in this class assigns
 * its fields.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 装修导航元素
 */
public class DecorationNavigationEntity implements Serializable {
    private String name;
    private String iconUrl;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
