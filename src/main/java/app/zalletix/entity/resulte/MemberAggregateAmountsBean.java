/*
 * Read-only asset totals. The balance is a string; integral, coupon and gift-card counts are ints
 * that read 0 when absent.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 我的页资产汇总
 */
public class MemberAggregateAmountsBean implements Serializable {
    private String balance;
    private int integral;
    private int couponNum;
    private int giftCardNum;

    public String getBalance() {
        return balance;
    }

    public int getIntegral() {
        return integral;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public int getGiftCardNum() {
        return giftCardNum;
    }
}
