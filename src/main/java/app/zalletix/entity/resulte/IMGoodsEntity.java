/*
 * A commodity shown in a customer-service message: its name, image address and final price, all
 * read-only strings.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 客服消息里的商品
 */
public class IMGoodsEntity implements Serializable {
    private String commodityName;
    private String commodityUrl;
    private String finalPrice;

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public String getFinalPrice() {
        return finalPrice;
    }
}
