/*
 * Offer data for a VIP membership: the price, the original price and the VIP commodity number, all
 * read-only strings.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 白金会员开通信息
 */
public class DistrictResult implements Serializable {
    private String price;
    private String originalPrice;
    private String vipCommodityNo;

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getVipCommodityNo() {
        return vipCommodityNo;
    }
}
