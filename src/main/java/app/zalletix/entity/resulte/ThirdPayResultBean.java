/*
 * Holds only the integer tradeStatus returned by a third-party payment status query, with no
 * setter.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 三方支付结果查询：2 成功 3 失败
 */
public class ThirdPayResultBean implements Serializable {
    private int tradeStatus;

    public int getTradeStatus() {
        return tradeStatus;
    }
}
