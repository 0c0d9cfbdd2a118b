/*
 * Presale deposit state: whether the deposit is paid, and the window, as raw strings, in which the
 * final payment may be made.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 预售订单定金信息
 */
public class DepositInfoBean implements Serializable {
    private boolean depositPay; //定金是否已付
    private String finalPayStartTime;
    private String finalPayEndTime;

    public boolean isDepositPay() {
        return depositPay;
    }

    public String getFinalPayStartTime() {
        return finalPayStartTime;
    }

    public String getFinalPayEndTime() {
        return finalPayEndTime;
    }
}
