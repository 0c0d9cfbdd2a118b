/*
 * Carries the parameters for starting a payment: a trade number, a zero-amount flag, a payment
 * method string, a YLResponseEntity under yl, and a nested object under t. All values are
 * read-only.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 支付宝（含银联聚合）支付参数
 */
public class AliPayParamsBean implements Serializable {
    private String tradeNo;
    private boolean zeroPay; //0 元支付
    private String payWay;
    private YLResponseEntity yl;
    private TBean t;

    public String getTradeNo() {
        return tradeNo;
    }

    public boolean isZeroPay() {
        return zeroPay;
    }

    public String getPayWay() {
        return payWay;
    }

    public YLResponseEntity getYl() {
        return yl;
    }

    public TBean getT() {
        return t;
    }

    /**
     * The nested object held in t. It carries one read-only orderString.
     */
    public static class TBean implements Serializable {
        private String orderString;

        public String getOrderString() {
            return orderString;
        }
    }
}
