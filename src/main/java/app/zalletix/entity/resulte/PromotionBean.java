/*
 * One promotion group on a decorated page: a name, rule text and the list of store product ids it
 * covers, all read-only here.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 装修促销分组
 */
public class PromotionBean implements Serializable {
    private String name;
    /**
     * 分组下的门店商品 id，按页查询商品时传给 getCouponProduct
     */
    private List<String> storeCommodityIds;
    /**
     * 活动规则说明
     */
    private String description;

    public String getName() {
        return name;
    }

    public List<String> getStoreCommodityIds() {
        return storeCommodityIds;
    }

    public String getDescription() {
        return description;
    }
}
