/*
 * Holds the parameters for paying an order: a trade number, a payment channel and an optional
 * password. tradeNo and payChannel can be read back, but password has only a setter, so this class
 * never returns it.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 订单支付参数
 */
public class PayModule implements Serializable {
    private String tradeNo;
    private String payChannel; //WX / ALI / INTEGRAL ...
    private String password; //余额组合支付时的支付密码（加密后）

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
