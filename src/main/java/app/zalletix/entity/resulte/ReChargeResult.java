/*
 * Read-only holder for a recharge's order number; nothing here assigns it.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 充值订单
 */
public class ReChargeResult implements Serializable {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
