/*
 * Serializable order request for a platinum membership, sent as a list to the order submission
 * call. The constructor fills orderType, orderSource and storeId with defaults, so a fresh
 * instance still needs channelNo and orderItems; every field stays open to setters. Each order
 * item is a VipCommodityBean carrying a commodity number, a quantity and a coupon number.
 */
package app.zalletix.presenter.platinum;

import app.zalletix.common.Constants;

import java.io.Serializable;
import java.util.List;

/**
 * [铂金会员支付]
 */

public class PayPlatinumModule implements Serializable {
    /**
     * Stays null until setChannelNo is called.
     */
    private String channelNo;
    /**
     * 门店信息
     */
    private String storeId;
    /**
     * 订单来源
     */
    private String orderSource;
    /**
     * 订单类型
     */
    private String orderType;
    /**
     * 铂金会员特权信息
     */
    private List<VipCommodityBean> orderItems;

    /**
     * storeId is read from Constants.getStoreId() once, at construction, so a later change to that
     * value only reaches this order through setStoreId. The two fixed codes can be replaced with
     * their setters.
     */
    public PayPlatinumModule() {
        this.orderType = "11";
        this.orderSource = "4";
        this.storeId = Constants.getStoreId();
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public List<VipCommodityBean> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<VipCommodityBean> orderItems) {
        this.orderItems = orderItems;
    }

    /**
     * quantity defaults to 0 and both strings to null until their setters run.
     */
    public static class VipCommodityBean implements Serializable {
        private String couponNo;
        private int quantity;
        private String vipCommodityNo;

        public String getCouponNo() {
            return couponNo;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getVipCommodityNo() {
            return vipCommodityNo;
        }

        public void setVipCommodityNo(String vipCommodityNo) {
            this.vipCommodityNo = vipCommodityNo;
        }
    }
}
