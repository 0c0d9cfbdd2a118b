/*
 * The related-products block on a product page: a recommendation text, plus entries that each pair
 * a display title with a product id.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情：关联商品模块
 */
public class ProdetailCommodityEntity implements Serializable {
    private String commodityRecommend;
    private List<CommodityEntity> commodityMsgs;

    public String getCommodityRecommend() {
        return commodityRecommend;
    }

    public List<CommodityEntity> getCommodityMsgs() {
        return commodityMsgs;
    }

    public static class CommodityEntity implements Serializable {
        private String titleName;
        /**
         * The product id is a String here, unlike the int commodityId in refund items.
         */
        private String commodityId;

        public String getTitleName() {
            return titleName;
        }

        public String getCommodityId() {
            return commodityId;
        }
    }
}
