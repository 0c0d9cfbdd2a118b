/*
 * Stores where a coupon can be used: a list of entries, each with a store name and an address,
 * both read-only here.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券适用门店
 */
public class RangeBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String storeName;
        private String address;

        public String getStoreName() {
            return storeName;
        }

        public String getAddress() {
            return address;
        }
    }
}
