/*
 * Read-only record of a coupon package tied to an order, with its package and config numbers, a
 * status code and two receive counts. Without setters, its fields can be filled from outside only
 * by reflection or deserialization.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 支付后可分享的券包
 */
public class CouponPackageBean implements Serializable {
    private String name;
    private String orderNo;
    private String packageNo;
    private String configNo;
    private int status; //1 可领取
    private int hasReceiveNum;
    private int canReceiveNum;

    public String getName() {
        return name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPackageNo() {
        return packageNo;
    }

    public String getConfigNo() {
        return configNo;
    }

    public int getStatus() {
        return status;
    }

    public int getHasReceiveNum() {
        return hasReceiveNum;
    }

    public int getCanReceiveNum() {
        return canReceiveNum;
    }
}
