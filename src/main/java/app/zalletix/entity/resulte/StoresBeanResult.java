/*
 * One page of a store list: the entries plus a total count, with no setters at either level. Each
 * StroeListBean row carries id, name, image URL, address, distance and star rating, all as
 * strings, and reports item type 0 to a multi-type adapter.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 门店列表
 */
public class StoresBeanResult implements Serializable {
    private List<StroeListBean> list;
    /**
     * Stored independently of list; it is not derived from list.size().
     */
    private int total;

    public List<StroeListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class StroeListBean implements Serializable, MultiItemEntity {
        private String storeId;
        private String name;
        private String storeUrl;
        private String address;
        /**
         * Metres as text; showing kilometres needs parsing first, e.g. "1500" becomes 1.5.
         */
        private String distance; //米
        private String starRating;

        @Override
        public int getItemType() {
            return 0;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getName() {
            return name;
        }

        public String getStoreUrl() {
            return storeUrl;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getStarRating() {
            return starRating;
        }
    }
}
