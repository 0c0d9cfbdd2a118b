/*
 * Two-field request bean naming the store and the channel whose coupons are fetched; both are
 * plain mutable strings.
 */
package app.zalletix.presenter.coupon;

import java.io.Serializable;

/**
 * 店铺可领优惠券
 */
public class StoreCouponModule implements Serializable {
    private String storeId;
    private String channelId;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
