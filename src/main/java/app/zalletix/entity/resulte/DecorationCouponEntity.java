/*
 * Groups a title with one coupon record and one commodity entry, all settable. The nested coupon
 * record carries the coupon's kind, status, issue counts, money values and send and use windows.
 * Every field in it has a setter, unlike the getter-only DecorationCouponNewResult, which holds
 * the same data. Code can therefore build or adjust a coupon record in place before pairing it
 * with a commodity.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 装修优惠券商品
 */
public class DecorationCouponEntity implements Serializable {
    private String title;
    /**
     * Null until set; CouponSecondResult stores the same coupon type.
     */
    private DecorationCouponResult couponResult;
    private CategoryCommoditiesResult.ListBean listBean;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DecorationCouponResult getCouponResult() {
        return couponResult;
    }

    public void setCouponResult(DecorationCouponResult couponResult) {
        this.couponResult = couponResult;
    }

    public CategoryCommoditiesResult.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(CategoryCommoditiesResult.ListBean listBean) {
        this.listBean = listBean;
    }

    /**
     * Mutable coupon record whose fields match DecorationCouponNewResult, except that type and
     * status lack the coupon prefix and the use type is a string rather than an int.
     */
    public static class DecorationCouponResult implements Serializable {
        private String couponId;
        private int type;
        /**
         * A string here but an int in DecorationCouponNewResult, so copying between them needs a
         * conversion.
         */
        private String couponUseType;
        private int status;
        /**
         * The four counts are ints and read 0 when absent, so a missing limitNum cannot be told
         * apart from a zero one.
         */
        private int num;
        /**
         * Because the field itself is named getNum, its accessors are getGetNum and setGetNum;
         * keep field and accessor names in step when renaming.
         */
        private int getNum;
        private int limitNum;
        private int hasReceivedNum;
        /**
         * False when absent.
         */
        private boolean allowedRepeat;
        /**
         * Money values are strings and must be parsed before arithmetic.
         */
        private String discountMoney;
        private String discount;
        /**
         * Send and use windows are plain strings with no parsing here, so their format is whatever
         * the data supplies.
         */
        private String sendStartTime;
        private String sendEndTime;
        private String useStartTime;
        private String useEndTime;
        /**
         * An int here, while CouponNewVo keeps its validityStartDay as a string.
         */
        private int validityStartDay;

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCouponUseType() {
            return couponUseType;
        }

        public void setCouponUseType(String couponUseType) {
            this.couponUseType = couponUseType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getGetNum() {
            return getNum;
        }

        public void setGetNum(int getNum) {
            this.getNum = getNum;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }

        public int getHasReceivedNum() {
            return hasReceivedNum;
        }

        public void setHasReceivedNum(int hasReceivedNum) {
            this.hasReceivedNum = hasReceivedNum;
        }

        public boolean isAllowedRepeat() {
            return allowedRepeat;
        }

        public void setAllowedRepeat(boolean allowedRepeat) {
            this.allowedRepeat = allowedRepeat;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getSendStartTime() {
            return sendStartTime;
        }

        public void setSendStartTime(String sendStartTime) {
            this.sendStartTime = sendStartTime;
        }

        public String getSendEndTime() {
            return sendEndTime;
        }

        public void setSendEndTime(String sendEndTime) {
            this.sendEndTime = sendEndTime;
        }

        public String getUseStartTime() {
            return useStartTime;
        }

        public void setUseStartTime(String useStartTime) {
            this.useStartTime = useStartTime;
        }

        public String getUseEndTime() {
            return useEndTime;
        }

        public void setUseEndTime(String useEndTime) {
            this.useEndTime = useEndTime;
        }

        public int getValidityStartDay() {
            return validityStartDay;
        }

        public void setValidityStartDay(int validityStartDay) {
            this.validityStartDay = validityStartDay;
        }
    }
}
