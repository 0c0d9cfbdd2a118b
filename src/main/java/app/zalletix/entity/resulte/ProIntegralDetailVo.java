/*
 * Describes a product redeemable with points: its name, picture, points price as an int and
 * remaining stock, all read-only here.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 积分商品详情
 */
public class ProIntegralDetailVo implements Serializable {
    private String name;
    private String picUrl;
    private int integral;
    private int stock;

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getIntegral() {
        return integral;
    }

    public int getStock() {
        return stock;
    }
}
