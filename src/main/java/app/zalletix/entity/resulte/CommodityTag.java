/*
 * Holds one corner image and where it sits. location defaults to 0, which is outside the listed
 * positions.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 商品角标：location 1 左上 2 右上 3 底部 4 全图
 */
public class CommodityTag implements Serializable {
    private int location;
    private String img;

    public int getLocation() {
        return location;
    }

    public String getImg() {
        return img;
    }
}
