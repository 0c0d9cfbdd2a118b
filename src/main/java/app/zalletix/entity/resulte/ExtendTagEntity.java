/*
 * A module tag: a display name plus a color string, both read-only.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 装修模块扩展标签
 */
public class ExtendTagEntity implements Serializable {
    private String name;
    private String color;

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}
