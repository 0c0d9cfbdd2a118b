/*
 * Serializable request body for applying a refund on an order. It holds order-level fields such as
 * coupon id, back type, reason, remark and a URL, plus a list of RefundOrderNewItem lines. Each
 * line names a store commodity, a SKU and an order detail with a count, and may carry a
 * RefundOrderGift with its own order gift id, detail id and count. Every accessor is a plain field
 * read or write with no checks.
 */
package app.zalletix.presenter.order;

import java.io.Serializable;
import java.util.List;

public class OrderApplyRefundsModel implements Serializable {

    private String couponId;
    /**
     * A primitive int, so it is 0 until set; nothing here gives particular values a meaning.
     */
    private int applyBackType;
    private String backReason;
    private String orderNo;
    private String remark;
    private String order_back_url;
    /**
     * Stored by reference through the setter. Each element must be serializable for the whole
     * model to serialize.
     */
    private List<RefundOrderNewItem> backCommodities;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getApplyBackType() {
        return applyBackType;
    }

    public void setApplyBackType(int applyBackType) {
        this.applyBackType = applyBackType;
    }

    public List<RefundOrderNewItem> getBackCommodities() {
        return backCommodities;
    }

    public void setBackCommodities(List<RefundOrderNewItem> backCommodities) {
        this.backCommodities = backCommodities;
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrder_back_url() {
        return order_back_url;
    }

    public void setOrder_back_url(String order_back_url) {
        this.order_back_url = order_back_url;
    }

    /**
     * Implements Serializable because Java serialization of the outer model writes each list
     * element, and a non-serializable element would throw NotSerializableException.
     */
    public static class RefundOrderNewItem implements Serializable{

        /**
         * Null unless set.
         */
        private RefundOrderGift applyGift;
        private String storeCommodityId;
        private String storeCommoditySkuId;
        private String orderDetailId;
        /**
         * Defaults to 0. There is no range check, so negative or oversized counts pass through
         * unchanged.
         */
        private int count;

        public RefundOrderGift getApplyGift() {
            return applyGift;
        }

        public void setApplyGift(RefundOrderGift applyGift) {
            this.applyGift = applyGift;
        }

        public String getStoreCommodityId() {
            return storeCommodityId;
        }

        public void setStoreCommodityId(String storeCommodityId) {
            this.storeCommodityId = storeCommodityId;
        }

        public String getStoreCommoditySkuId() {
            return storeCommoditySkuId;
        }

        public void setStoreCommoditySkuId(String storeCommoditySkuId) {
            this.storeCommoditySkuId = storeCommoditySkuId;
        }

        public String getOrderDetailId() {
            return orderDetailId;
        }

        public void setOrderDetailId(String orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

    }
    /**
     * Static nested and Serializable so that it can be held inside RefundOrderNewItem when the
     * model is serialized.
     */
    public static class RefundOrderGift implements Serializable{

        private String orderGiftId;
        private String orderDetailId;
        private int count;

        public String getOrderGiftId() {
            return orderGiftId;
        }

        public void setOrderGiftId(String orderGiftId) {
            this.orderGiftId = orderGiftId;
        }

        public String getOrderDetailId() {
            return orderDetailId;
        }

        public void setOrderDetailId(String orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
