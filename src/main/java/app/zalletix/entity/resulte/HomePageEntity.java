/*
 * One response shape shared by the home page entry, its popup and a red packet. It holds an id, a
 * title, an image, a link type with its value, a coupon name, money strings and an optional
 * matched store. MatchedStore nests two ConfigBean holders, one for delivery and one for
 * self-pick, and each exposes only a config id. Everything is read-only, so the fields are set
 * from outside this class.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 首页信息 / 首页弹窗 / 红包
 */
public class HomePageEntity implements Serializable {
    private String id;
    private String title;
    private String imgUrl;
    /**
     * An int link type paired with linkValue. The codes are not defined here, so any caller that
     * branches on it owns that mapping.
     */
    private int linkType;
    private String linkValue;
    private String couponName;
    private String requiredMoney;
    private String discountMoney;
    private MatchedStore matchedStore;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getRequiredMoney() {
        return requiredMoney;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public MatchedStore getMatchedStore() {
        return matchedStore;
    }

    /**
     * 匹配到的门店
     */
    public static class MatchedStore implements Serializable {
        private String storeId;
        private String storeNo;
        private String name;
        private String address;
        private String channelId;
        private String channelNo;
        /**
         * The store keeps its own configId next to the ids inside deliveryConfig and
         * selfPickConfig. These are separate fields, and nothing here keeps them equal.
         */
        private String configId;
        private boolean homeDeliveryEnable;
        private String contactTel;
        private String contactPhone;
        private ConfigBean deliveryConfig;
        private ConfigBean selfPickConfig;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreNo() {
            return storeNo;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelNo() {
            return channelNo;
        }

        public String getConfigId() {
            return configId;
        }

        public boolean isHomeDeliveryEnable() {
            return homeDeliveryEnable;
        }

        public String getContactTel() {
            return contactTel;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public ConfigBean getDeliveryConfig() {
            return deliveryConfig;
        }

        public ConfigBean getSelfPickConfig() {
            return selfPickConfig;
        }

        /**
         * Shared shape for both the delivery and the self-pick settings, holding only the config
         * id.
         */
        public static class ConfigBean implements Serializable {
            private String configId;

            public String getConfigId() {
                return configId;
            }
        }
    }
}
