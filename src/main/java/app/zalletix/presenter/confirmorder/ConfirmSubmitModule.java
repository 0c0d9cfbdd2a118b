/*
 * Holds the parameters for the order check-out request that ConfirmPresenter.checkOrder passes to
 * orderCheckOut. It carries one commodity's fields alongside a commodityList of CommodityInfo
 * entries, plus store, location, delivery and address data. The constructor fills
 * storeDeliveryConfigId from MatchedStoreInfoHelper and shareCustomerId from the logged-in user,
 * so both are set before any setter runs. The remaining fields start at Java defaults except
 * deliveryType, which starts at 2.
 */
package app.zalletix.presenter.confirmorder;

import app.zalletix.common.LoginManager;
import app.zalletix.common.MatchedStoreInfoHelper;
import app.zalletix.entity.resulte.LoginResult;

import java.io.Serializable;
import java.util.List;

public class ConfirmSubmitModule implements Serializable {

    /**
     * Multi-item form of the request; CommodityInfo repeats per item the store, commodity, sku,
     * quantity and share customer fields that the outer class also has for one commodity.
     */
    private List<CommodityInfo> commodityList;

    private String commodityNo;

    private String commodityId;

    /**
     * Kept as an int here, while CommodityInfo keeps quantity and skuId as strings.
     */
    private int quantity;

    private int skuId;

    private String homeDeliveryConfigId;

    private String groupNo;

    private int type;

    /**
     * Coordinates are kept as strings and sent as set; they stay null until setLat and setLng are
     * called.
     */
    private String lat;

    private String lng;

    private String shareCustomerId;

    private String storeId;


    private String storeDeliveryConfigId;

    public List<CommodityInfo> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(List<CommodityInfo> commodityList) {
        this.commodityList = commodityList;
    }

    public String getCommodityNo() {
        return commodityNo;
    }

    public void setCommodityNo(String commodityNo) {
        this.commodityNo = commodityNo;
    }

    public String getStoreDeliveryConfigId() {
        return storeDeliveryConfigId;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    /**
     * Defaults to 2 and keeps that value unless setDeliveryType overrides it.
     */
    private int deliveryType = 2;

    private String addressId;

    private List<String> itemIds;

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getShareCustomerId() {
        return shareCustomerId;
    }

    public void setShareCustomerId(String shareCustomerId) {
        this.shareCustomerId = shareCustomerId;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHomeDeliveryConfigId() {
        return homeDeliveryConfigId;
    }

    public void setHomeDeliveryConfigId(String homeDeliveryConfigId) {
        this.homeDeliveryConfigId = homeDeliveryConfigId;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setStoreDeliveryConfigId(String storeDeliveryConfigId) {
        this.storeDeliveryConfigId = storeDeliveryConfigId;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Both lookups run on every construction, so the delivery config and share customer id reflect
     * the state at the moment the object is created; later setters overwrite them.
     */
    public ConfirmSubmitModule() {
        storeDeliveryConfigId = MatchedStoreInfoHelper.Companion.getINSTANCE().getDeliveryConfigId();
        shareCustomerId = getCustomerId();
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    /**
     * Per-item entry of commodityList; storeId, skuId, shareCustomerId and isLive only have
     * setters here.
     */
    public static class CommodityInfo implements Serializable {
        private String storeId;

        private String commodityNo;

        private String commodityId;

        private String skuId;

        private String quantity;

        private String shareCustomerId;

        /**
         * An int flag that stays at the Java default 0 until setIsLive is called.
         */
        private int isLive;

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setShareCustomerId(String shareCustomerId) {
            this.shareCustomerId = shareCustomerId;
        }

        public String getCommodityNo() {
            return commodityNo;
        }

        public void setCommodityNo(String commodityNo) {
            this.commodityNo = commodityNo;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }
    }

    /**
     * Returns the logged-in customer's id as text when isHeadorGuide is true, otherwise an empty
     * string; for example a customer id 1234 becomes "1234". getUserInfo must not return null,
     * because its result is used without a check.
     */
    private String getCustomerId() {
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        if (userInfo.isHeadorGuide()) {
            return String.valueOf(userInfo.getCustomerId());
        } else {
            return "";
        }
    }
}
