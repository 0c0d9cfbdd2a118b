/*
 * Pairs one store found by a search with its list of commodities. It implements the adapter
 * library's MultiItemEntity, so it can be placed in a multi-type list adapter. Both fields are
 * read-only and filled from outside.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 搜索到的门店及其热卖商品
 */
public class SearchStoreGoodsBean implements Serializable, MultiItemEntity {
    private StoreInfoDto storeInfoDto;
    private List<CommodityQueryResultDtos> commodityQueryResultDtos;

    @Override
    public int getItemType() {
        // Returns 0 for every instance, so all of them share one view type; any other entity type
        // in the same list needs a different value.
        return 0;
    }

    public StoreInfoDto getStoreInfoDto() {
        return storeInfoDto;
    }

    public List<CommodityQueryResultDtos> getCommodityQueryResultDtos() {
        return commodityQueryResultDtos;
    }

    /**
     * Store summary for a search hit; every field is a string, including distance, which must be
     * parsed before sorting or comparing.
     */
    public static class StoreInfoDto implements Serializable {
        private String storeId;
        private String storeName;
        private String storeLogo;
        private String distance; //米

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public String getDistance() {
            return distance;
        }
    }
}
