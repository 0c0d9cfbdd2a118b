/*
 * Read-only coupon record joined with its store commodity in one object. It holds the same data as
 * DecorationCouponEntity's coupon record plus the commodity entry. It has no setters, so its
 * fields can be filled from outside only by reflection or deserialization. Its ints and boolean
 * read 0 or false when absent.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 装修优惠券及其商品
 */
public class DecorationCouponNewResult implements Serializable {
    private String couponId;
    private int couponStatus;
    private int couponType;
    /**
     * An int here but a string in DecorationCouponEntity.DecorationCouponResult.
     */
    private int couponUseType;
    private int num;
    /**
     * The accessor is getGetNum because the field itself is named getNum.
     */
    private int getNum;
    private int limitNum;
    private int hasReceivedNum;
    private boolean allowedRepeat;
    /**
     * Amounts are strings; parse them before arithmetic.
     */
    private String discountMoney;
    private String discount;
    private String sendStartTime;
    private String sendEndTime;
    private String useStartTime;
    private String useEndTime;
    private int validityStartDay;
    /**
     * Null when no commodity comes with the coupon.
     */
    private CategoryCommoditiesResult.ListBean storeCommodityInfo;

    public String getCouponId() {
        return couponId;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public int getCouponType() {
        return couponType;
    }

    public int getCouponUseType() {
        return couponUseType;
    }

    public int getNum() {
        return num;
    }

    public int getGetNum() {
        return getNum;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public int getHasReceivedNum() {
        return hasReceivedNum;
    }

    public boolean isAllowedRepeat() {
        return allowedRepeat;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public String getDiscount() {
        return discount;
    }

    public String getSendStartTime() {
        return sendStartTime;
    }

    public String getSendEndTime() {
        return sendEndTime;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public int getValidityStartDay() {
        return validityStartDay;
    }

    public CategoryCommoditiesResult.ListBean getStoreCommodityInfo() {
        return storeCommodityInfo;
    }
}
