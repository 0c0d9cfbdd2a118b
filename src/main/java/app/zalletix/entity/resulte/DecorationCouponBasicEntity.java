/*
 * Read-only coupon item from a page block: a title, a coupon id and its commodity ids in one
 * string.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 装修优惠券模块元素
 */
public class DecorationCouponBasicEntity implements Serializable {
    private String title;
    private String couponId;
    private String commodityIds; //逗号分隔

    public String getTitle() {
        return title;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCommodityIds() {
        return commodityIds;
    }
}
