/*
 * Links a large decoration picture to a commodity by both its id and its number. All three fields
 * are read-only strings.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 装修大图商品
 */
public class BigPicEntity implements Serializable {
    private String commodityId;
    private String commodityNo;
    private String picUrl;

    public String getCommodityId() {
        return commodityId;
    }

    public String getCommodityNo() {
        return commodityNo;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
