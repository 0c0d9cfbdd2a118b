package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 订单支付参数
 */
public class PayModule implements Serializable {
    private String tradeNo;
    private String payChannel; //WX / ALI / INTEGRAL ...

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
}
