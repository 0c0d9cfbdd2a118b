/*
 * Order id and store id sent to ask whether the store has already been reviewed for that order.
 * Both strings start as null.
 */
package app.zalletix.presenter.publish;

import java.io.Serializable;

/**
 * 门店是否已评价
 */
public class PublishStoreModule implements Serializable {
    private String orderId;
    private String storeId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
