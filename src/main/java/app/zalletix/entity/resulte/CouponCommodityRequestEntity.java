/*
 * Carries a query for coupon commodities: a title, a coupon id and the commodity ids as an array
 * rather than one joined string. Every field has a setter, so callers build it field by field.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 装修优惠券商品查询
 */
public class CouponCommodityRequestEntity implements Serializable {
    private String title;
    private String couponId;
    private String[] commodityIds;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String[] getCommodityIds() {
        return commodityIds;
    }

    public void setCommodityIds(String[] commodityIds) {
        this.commodityIds = commodityIds;
    }
}
