/*
 * A flash-sale or pre-sale promotion: its id, name, start and end times as text, a status code and
 * a product list. The product list reuses the category listing's ListBean item type.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 装修秒杀 / 预售的促销及其商品
 */
public class PromotionCommodityEntity implements Serializable {
    private int promotionId;
    private String name;
    private String startTime;
    private String endTime;
    private int status;
    private List<CategoryCommoditiesResult.ListBean> commodities;

    public int getPromotionId() {
        return promotionId;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }

    public List<CategoryCommoditiesResult.ListBean> getCommodities() {
        return commodities;
    }
}
