/*
 * Immutable request to claim one coupon in one store. Both ids are fixed at construction and have
 * getters only.
 */
package app.zalletix.presenter.store;

import java.io.Serializable;

/**
 * 领取卡券
 */
public class DiscountCouponModule implements Serializable {
    private String couponId;
    private String storeId;

    public DiscountCouponModule(String couponId, String storeId) {
        this.couponId = couponId;
        this.storeId = storeId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getStoreId() {
        return storeId;
    }
}
