/*
 * A gradient advert element that holds an image address and a color string, both read-only.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 渐变广告元素
 */
public class GradientEntity implements Serializable {
    private String url;
    private String color; //逗号分隔的渐变色

    public String getUrl() {
        return url;
    }

    public String getColor() {
        return color;
    }
}
