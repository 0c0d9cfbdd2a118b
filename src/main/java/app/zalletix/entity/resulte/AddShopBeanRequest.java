/*
 * Holds only the id returned when an item is added to the cart, exposed through a getter with no
 * setter.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 加入购物车结果
 */
public class AddShopBeanRequest implements Serializable {
    private String id; //购物车条目 id

    public String getId() {
        return id;
    }
}
