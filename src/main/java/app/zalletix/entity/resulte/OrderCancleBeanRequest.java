/*
 * Read-only wrapper around the order number, null when absent.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 取消订单结果
 */
public class OrderCancleBeanRequest implements Serializable {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
