/*
 * Wraps a list of selectable stations, each a ListBean with id, number, name, address and
 * coordinates. No field has a setter, so instances are filled from outside, and the list is null
 * when nothing fills it.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 可选团长站点
 */
public class ReachListVo implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String storeId;
        private String storeNo;
        private String storeName;
        private String address;
        /**
         * Coordinates are strings; code that parses lat or lng must handle null or empty values
         * first.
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

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
