/*
 * Holds what order submission returns for the payment page to read: trade, order and group
 * numbers, the amount as a string, the order and delivery types, a picture, a total commodity
 * count and the invalid items. commodityTotalSize and orderItemDtos have no setters, so they keep
 * their deserialized values.
 */
package app.zalletix.presenter.confirmorder;

import java.io.Serializable;
import java.util.List;

/**
 * 提交订单结果（传给支付页）
 */
public class ConfirmSuccessBean implements Serializable {
    private String tradeNo;
    private String orderNo;
    private String orderGroupNo;
    /**
     * The amount is kept as a string, so this bean does no rounding.
     */
    private String amount;
    private int orderType;
    private int deliveryType;
    private String picUrl;
    /**
     * Count of commodities in the order, kept separate from the size of orderItemDtos.
     */
    private int commodityTotalSize;
    /**
     * Null unless the response includes the list.
     */
    private List<OrderItemDtos> orderItemDtos;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderGroupNo() {
        return orderGroupNo;
    }

    public void setOrderGroupNo(String orderGroupNo) {
        this.orderGroupNo = orderGroupNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getCommodityTotalSize() {
        return commodityTotalSize;
    }

    public List<OrderItemDtos> getOrderItemDtos() {
        return orderItemDtos;
    }

    /**
     * 下单时已失效的商品
     */
    public static class OrderItemDtos implements Serializable {
        /**
         * Read-only item fields for display; price is a string, like amount above.
         */
        private String itemId;
        private String commodityName;
        private String commodityUrl;
        private int quantity;
        private String price;

        public String getItemId() {
            return itemId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityUrl() {
            return commodityUrl;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getPrice() {
            return price;
        }
    }
}
