/*
 * One discount line on the order confirmation: a display name and its price as a string, both
 * settable.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 确认订单优惠明细项
 */
public class DiscountResult implements Serializable {
    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
