/*
 * Carrier name and tracking number for a returned item. Both are plain strings, are not validated,
 * and stay null until set.
 */
package app.zalletix.presenter.order;

import java.io.Serializable;

/**
 * 退货物流信息
 */
public class ExpressInfoBean implements Serializable {
    private String expressName;
    private String expressNo;

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }
}
