/*
 * Request bean for a buy-now checkout check of one commodity. It carries the store, quantity,
 * delivery address and config, coordinates, commodity type and delivery type. All fields can be
 * changed through setters, and nothing is validated here.
 */
package app.zalletix.presenter.confirmorder;

import java.io.Serializable;

/**
 * 立即购买（结算检查）
 */
public class BuyShopNowModule implements Serializable {
    private String commodityId;
    private String storeId;
    /**
     * Plain int; nothing here keeps it above zero.
     */
    private int quantity;
    /**
     * The address id and deliveryConfigId are independent strings, and either can be left null.
     */
    private String addressId;
    private String deliveryConfigId;
    /**
     * Coordinates travel as strings, not parsed numbers.
     */
    private String lat;
    private String lng;
    private int commodityType; //99 核销商品
    /**
     * If unset, this stays 0, which is none of the listed delivery types.
     */
    private int deliveryType; //1 送货上门 2 自提 3 快递

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getDeliveryConfigId() {
        return deliveryConfigId;
    }

    public void setDeliveryConfigId(String deliveryConfigId) {
        this.deliveryConfigId = deliveryConfigId;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }
}
