/*
 * Result of claiming a coupon: the coupon number, several count fields and a flag for whether
 * repeat claims are allowed, all read-only.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 领取卡券结果
 */
public class DiscountCouponResult implements Serializable {
    private String couponNo;
    private int num;
    /**
     * Its accessor is getGetNum, because the field itself is named getNum.
     */
    private int getNum;
    private int limitNum;
    private int hasReceivedNum;
    private boolean allowedRepeat;

    public String getCouponNo() {
        return couponNo;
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
}
