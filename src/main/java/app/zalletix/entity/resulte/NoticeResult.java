/*
 * Read-only set of three notice strings, one for each page. Any of them stays null if never
 * filled, so check before showing it.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 公告
 */
public class NoticeResult implements Serializable {
    private String confirmPagePoint; //确认订单页提示
    private String orderPagePoint; //订单详情页提示
    private String shoppingCartPagePoint; //购物车页提示

    public String getConfirmPagePoint() {
        return confirmPagePoint;
    }

    public String getOrderPagePoint() {
        return orderPagePoint;
    }

    public String getShoppingCartPagePoint() {
        return shoppingCartPagePoint;
    }
}
