/*
 * One page of bargain or promotion products using the category item type, with total carried
 * beside the list.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 砍价、促销商品列表
 */
public class PromotionListResult implements Serializable {
    private List<CategoryCommoditiesResult.ListBean> list;
    private int total;

    public List<CategoryCommoditiesResult.ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
