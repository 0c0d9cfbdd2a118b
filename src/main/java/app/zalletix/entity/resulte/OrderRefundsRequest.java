/*
 * Holds a page of after-sales records for a list screen. Each Refunds entry summarises one
 * request: store, supplier, amount, item count, product names and pictures. It also carries the
 * full returned-product list, which reuses the detail response's OrderBackCommodity type. Refunds
 * always reports view type 0, so every record uses one layout.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 售后列表
 */
public class OrderRefundsRequest implements Serializable {
    private List<Refunds> list;

    public List<Refunds> getList() {
        return list;
    }

    public static class Refunds implements Serializable, MultiItemEntity {
        /**
         * type is a separate code from getItemType; it is not the adapter's view type.
         */
        private int type; //1 称重商品
        private int backType;
        private int status;
        private String storeName;
        private String refundFee;
        /**
         * The count is text, not a number; parse it before comparing or summing.
         */
        private String totalNum;
        private String commodityNames;
        private String commodityPictures; //逗号分隔
        /**
         * A nested type that offers both a full and a short supplier name.
         */
        private SupplierInfo supplierInfo;
        private String orderNo;
        private String orderBackId;
        private String storeId;
        private int deliveryType;
        /**
         * The same class the detail response uses, so one item binding can serve the products on
         * both screens.
         */
        private List<OrderRefundsDetailRequest.OrderBackCommodity> orderBackCommodityList;

        @Override
        public int getItemType() {
            return 0;
        }

        public int getType() {
            return type;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderBackId() {
            return orderBackId;
        }

        public String getStoreId() {
            return storeId;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public int getBackType() {
            return backType;
        }

        public int getStatus() {
            return status;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getRefundFee() {
            return refundFee;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public String getCommodityNames() {
            return commodityNames;
        }

        public String getCommodityPictures() {
            return commodityPictures;
        }

        public SupplierInfo getSupplierInfo() {
            return supplierInfo;
        }

        public List<OrderRefundsDetailRequest.OrderBackCommodity> getOrderBackCommodityList() {
            return orderBackCommodityList;
        }

        public static class SupplierInfo implements Serializable {
            private String name;
            private String shortName;

            public String getName() {
                return name;
            }

            public String getShortName() {
                return shortName;
            }
        }
    }
}
