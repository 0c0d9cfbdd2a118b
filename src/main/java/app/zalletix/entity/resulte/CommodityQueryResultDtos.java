/*
 * Represents one hot-selling commodity found under a store in search results. It holds a name, an
 * image, a sold count kept as a string and a nested SKU with the final and original prices.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 搜索店铺下的热卖商品
 */
public class CommodityQueryResultDtos implements Serializable, MultiItemEntity {
    private String storeCommodityId;
    private String commodityName;
    private String commodityUrl;
    private String soldQuantity;
    private StoreCommoditySkuDto storeCommoditySkuDto;

    /**
     * Always returns 0, so all such rows share one adapter view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getStoreCommodityId() {
        return storeCommodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public String getSoldQuantity() {
        return soldQuantity;
    }

    public StoreCommoditySkuDto getStoreCommoditySkuDto() {
        return storeCommoditySkuDto;
    }

    /**
     * Nested price holder that is null when the payload omits it, so the SKU must be checked for
     * null before its prices are read.
     */
    public static class StoreCommoditySkuDto implements Serializable {
        private String finalPrice;
        private String originPrice;

        public String getFinalPrice() {
            return finalPrice;
        }

        public String getOriginPrice() {
            return originPrice;
        }
    }
}
