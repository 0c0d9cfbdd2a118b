/*
 * Holds one coupon a store offers for claiming: its number, name, integer type, threshold and
 * discount amounts, usage window, several counters and a repeat flag. Every field has a plain
 * getter and setter with no checks, so values stay exactly as they were set. Amounts and times are
 * kept as strings, so nothing here parses, compares or formats them; callers do that. Because it
 * implements Serializable, a whole coupon can travel in an Intent extra or a Bundle.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 店铺可领的券
 */
public class StoreCouponReceiveBean implements Serializable {
    private String couponNo;
    private String name;
    private int type;
    /**
     * requiredMoney, discountMoney and discount are text, so numeric comparison needs parsing
     * first; string order differs from numeric order, e.g. "10" sorts before "9".
     */
    private String requiredMoney;
    private String discountMoney;
    private String discount;
    private String useStartTime;
    private String useEndTime;
    private int num;
    /**
     * The field itself is named getNum, so its accessors become getGetNum and setGetNum. This
     * keeps them apart from getNum(), which returns num.
     */
    private int getNum;
    private int limitNum;
    private int hasReceivedNum;
    /**
     * The boolean accessor uses the is-prefix form, isAllowedRepeat.
     */
    private boolean allowedRepeat;

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRequiredMoney() {
        return requiredMoney;
    }

    public void setRequiredMoney(String requiredMoney) {
        this.requiredMoney = requiredMoney;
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
}
