/*
 * List of stores where an order can be redeemed or picked up, each with id, number, name, address,
 * distance and coordinates.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 可核销 / 自提门店
 */
public class WriteStoreVo implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String storeId;
        private String storeNo;
        private String storeName;
        private String storeAddress;
        private String distance;
        /**
         * lat and lng are strings. Double.parseDouble throws on a null value and on a blank one,
         * so map code must check them first.
         */
        private String lat;
        private String lng;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreNo() {
            return storeNo;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public String getDistance() {
            return distance;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
