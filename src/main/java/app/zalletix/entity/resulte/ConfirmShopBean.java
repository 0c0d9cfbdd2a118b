/*
 * Models the checkout data for a buy-now or points order. This covers the payable amount, deposit
 * and discounts, points flags, address and identity records, and the commodities split into
 * purchasable and unavailable partitions. It also holds delivery options and fees for a store or a
 * supplier, plus usable coupons. Nearly every field is read-only and filled by deserialization;
 * the few setters on nested rows (picUrl, itemType, gift and delivery type) let the client adjust
 * rows after parsing. Several nested types are shared rather than duplicated, and money, weights
 * and most coordinates are strings that need parsing before arithmetic.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 确认订单（立即购买 / 积分兑换）结算信息
 */
public class ConfirmShopBean implements Serializable {
    /**
     * Payable total as a string. It is not recomputed here from partitions, fees or discounts.
     */
    private String amount;
    private String depositAmount; //预售定金
    /**
     * Kept as a raw Gson JsonObject so that discount names need no fixed fields. Reading an entry
     * with get(name) returns null for a name that is not present.
     */
    private JsonObject discountMap; //优惠明细 {名称: 金额}
    private int integral; //所需积分
    /**
     * A flag separate from the int integral above. Each is read on its own, and integral defaults
     * to 0 when unset.
     */
    private boolean isIntegral; //是否积分订单
    /**
     * A primitive flag that is false when unset. Nothing here ties it to whether storeDeliveryInfo
     * or supplierDeliveryInfo is present.
     */
    private boolean c2M;
    /**
     * A string, so comparing it with StoreInfoBean.ConfigList.orderWeightLimit, also in grams,
     * means parsing both. For example, "1500" against "1000" is over the limit by 500 g.
     */
    private String itemTotalWeight; //商品总重（克）
    /**
     * A string code whose values this class does not define.
     */
    private String orderType;
    /**
     * Shipping address for the order, which is null when the payload has none.
     */
    private AddressBean address;
    /**
     * Identity records, which may be null or empty.
     */
    private List<CustomerIdentities> customerIdentities;
    /**
     * Purchasable rows are kept in validPartition and the rest in invalidPartition. The two lists
     * use different row types, and an invalid row holds only a name, an image and a quantity.
     */
    private List<ValidPartitionBean> validPartition;
    private List<InvalidPartitionBean> invalidPartition;
    /**
     * The store and supplier delivery blocks are separate objects, and either may be null.
     */
    private StoreDeliveryInfoBean storeDeliveryInfo;
    private SupplierDeliveryInfoBean supplierDeliveryInfo;
    /**
     * Coupons usable on this order; the list is null when none are sent.
     */
    private List<CouponNewVo> usableCoupons;
    private VerificationStore verificationStore;

    public String getAmount() {
        return amount;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public JsonObject getDiscountMap() {
        return discountMap;
    }

    public int getIntegral() {
        return integral;
    }

    public boolean isIntegral() {
        return isIntegral;
    }

    public boolean isC2M() {
        return c2M;
    }

    public String getItemTotalWeight() {
        return itemTotalWeight;
    }

    public String getOrderType() {
        return orderType;
    }

    public AddressBean getAddress() {
        return address;
    }

    public List<CustomerIdentities> getCustomerIdentities() {
        return customerIdentities;
    }

    public List<ValidPartitionBean> getValidPartition() {
        return validPartition;
    }

    public List<InvalidPartitionBean> getInvalidPartition() {
        return invalidPartition;
    }

    public StoreDeliveryInfoBean getStoreDeliveryInfo() {
        return storeDeliveryInfo;
    }

    public SupplierDeliveryInfoBean getSupplierDeliveryInfo() {
        return supplierDeliveryInfo;
    }

    public List<CouponNewVo> getUsableCoupons() {
        return usableCoupons;
    }

    public VerificationStore getVerificationStore() {
        return verificationStore;
    }

    /**
     * Shipping address split into province, city, district, area and house number, plus a contact
     * name, a mobile number and a remark. All are read-only strings, including the id.
     */
    public static class AddressBean implements Serializable {
        private String id;
        private String name;
        private String mobile;
        private String province;
        private String city;
        private String district;
        private String area;
        private String houseNumber;
        private String remark;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getArea() {
            return area;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * 实名信息
     */
    public static class CustomerIdentities implements Serializable {
        /**
         * idCard holds the identity number and the two URLs point to the front and back card
         * images. All are read-only strings, and any may be null.
         */
        private String id;
        private String name;
        private String idCard;
        private String idCardFrontUrl;
        private String idCardBackUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getIdCardFrontUrl() {
            return idCardFrontUrl;
        }

        public String getIdCardBackUrl() {
            return idCardBackUrl;
        }
    }

    /**
     * 可购买商品
     */
    public static class ValidPartitionBean implements Serializable, MultiItemEntity {
        /**
         * commodityId is an int here, while CategoryCommoditiesResult.ListBean keeps its
         * commodityId as a string, so converting between them needs a parse.
         */
        private int commodityId;
        private String commodityName;
        /**
         * An int code whose values this class does not define; it defaults to 0.
         */
        private int commodityType;
        private String picUrl;
        /**
         * View type for the multi-type adapter, which stays 0 until setItemType assigns one.
         */
        private int itemType;
        private String skuId;
        private String specDesc;
        private int quantity;
        /**
         * Read through getGift (not isGift) and written through setGift. It is false when unset.
         */
        private boolean gift;
        private PriceMapBean priceMap;
        /**
         * Gift rows reuse the shopping cart's GiftBean type, so that type's fields apply here too.
         */
        private List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftDetailVos;
        /**
         * May be null. Each entry may carry a deposit pre-sale block.
         */
        private List<PromotionInfosBean> promotionInfos;

        @Override
        public int getItemType() {
            return itemType;
        }

        public int getCommodityId() {
            return commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public int getCommodityType() {
            return commodityType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        /**
         * Lets the client replace the image URL after parsing.
         */
        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSpecDesc() {
            return specDesc;
        }

        public int getQuantity() {
            return quantity;
        }

        public boolean getGift() {
            return gift;
        }

        public void setGift(boolean gift) {
            this.gift = gift;
        }

        public PriceMapBean getPriceMap() {
            return priceMap;
        }

        public List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> getGiftDetailVos() {
            return giftDetailVos;
        }

        public List<PromotionInfosBean> getPromotionInfos() {
            return promotionInfos;
        }

        /**
         * Unlike the numeric-keyed price map in CategoryCommoditiesResult, this one names its two
         * prices postedPrice and salesPrice, both strings.
         */
        public static class PriceMapBean implements Serializable {
            private String postedPrice;
            private String salesPrice;

            public String getPostedPrice() {
                return postedPrice;
            }

            public String getSalesPrice() {
                return salesPrice;
            }
        }

        /**
         * A wrapper whose only content is the optional deposit pre-sale block, which is null when
         * absent.
         */
        public static class PromotionInfosBean implements Serializable {
            private DepositPreSaleInfo depositPreSaleInfo;

            public DepositPreSaleInfo getDepositPreSaleInfo() {
                return depositPreSaleInfo;
            }

            /**
             * 预售定金信息
             */
            public static class DepositPreSaleInfo implements Serializable {
                /**
                 * All text and price fields are strings taken as sent, while returnDeposit
                 * defaults to false when unset.
                 */
                private String depositText;
                private String depositDeductionText;
                private String depositPrice;
                private String depositFinalPrice;
                private String finalPayText;
                private boolean returnDeposit; //定金是否可退

                public String getDepositText() {
                    return depositText;
                }

                public String getDepositDeductionText() {
                    return depositDeductionText;
                }

                public String getDepositPrice() {
                    return depositPrice;
                }

                public String getDepositFinalPrice() {
                    return depositFinalPrice;
                }

                public String getFinalPayText() {
                    return finalPayText;
                }

                public boolean isReturnDeposit() {
                    return returnDeposit;
                }
            }
        }
    }

    /**
     * 失效商品
     */
    public static class InvalidPartitionBean implements Serializable {
        /**
         * Keeps only a name, an image and a quantity, with no id or price, so these rows cannot be
         * matched back to a commodity by id.
         */
        private String commodityName;
        private String picUrl;
        private int quantity;

        public String getCommodityName() {
            return commodityName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getQuantity() {
            return quantity;
        }
    }

    /**
     * 门店配送信息
     */
    public static class StoreDeliveryInfoBean implements Serializable {
        /**
         * storeInfo, storeDeliveryConfig and postFeeList may each be null. Entries in postFeeList
         * are told apart by their deliveryType.
         */
        private StoreInfoBean storeInfo;
        private StoreDeliveryConfig storeDeliveryConfig;
        private List<PostFeeListBean> postFeeList;

        public StoreInfoBean getStoreInfo() {
            return storeInfo;
        }

        public StoreDeliveryConfig getStoreDeliveryConfig() {
            return storeDeliveryConfig;
        }

        public List<PostFeeListBean> getPostFeeList() {
            return postFeeList;
        }

        public static class StoreInfoBean implements Serializable {
            /**
             * storeId is an int here, while other ids in this file are strings.
             */
            private int storeId;
            private String name;
            /**
             * The same two threshold names also appear in PostFeeListBean.FreightFeeBean, and
             * nothing here keeps the two copies equal. Both are strings that need parsing before
             * they can be compared with an amount.
             */
            private String freeAmountLimit;
            private String startSendAmount;
            /**
             * A list rather than a single value, so whoever reads it decides which entry's weight
             * limit applies.
             */
            private List<ConfigList> configList;
            /**
             * Has the same element type as StoreDeliveryConfig.supportDeliveryList, so code
             * written for one list works on the other.
             */
            private List<SupportDeliveryListBean> supportDeliveryList;

            public int getStoreId() {
                return storeId;
            }

            public String getName() {
                return name;
            }

            public String getFreeAmountLimit() {
                return freeAmountLimit;
            }

            public String getStartSendAmount() {
                return startSendAmount;
            }

            public List<ConfigList> getConfigList() {
                return configList;
            }

            public List<SupportDeliveryListBean> getSupportDeliveryList() {
                return supportDeliveryList;
            }

            public static class ConfigList implements Serializable {
                private String orderWeightLimit; //订单重量上限（克）

                public String getOrderWeightLimit() {
                    return orderWeightLimit;
                }
            }

            /**
             * 配送方式：1 送货上门 2 到店自提 3 快递
             */
            public static class SupportDeliveryListBean implements Serializable {
                private int type;
                private String desc;
                /**
                 * enable and isEnable are two separate fields with separate getters: isEnable()
                 * returns enable, while isIsEnable() returns isEnable. Read the one that matches
                 * the key the payload sets.
                 */
                private boolean enable;
                private boolean isEnable;
                /**
                 * check and position have getters only, so the selection state and order come from
                 * the payload. type is the only field with a setter.
                 */
                private boolean check;
                private int position;

                public boolean isIsEnable() {
                    return isEnable;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getDesc() {
                    return desc;
                }

                public boolean isEnable() {
                    return enable;
                }

                public boolean isCheck() {
                    return check;
                }

                public int getPosition() {
                    return position;
                }
            }
        }

        public static class StoreDeliveryConfig implements Serializable {
            /**
             * Reuses StoreInfoBean.SupportDeliveryListBean, so a change to that type affects both
             * lists.
             */
            private List<StoreInfoBean.SupportDeliveryListBean> supportDeliveryList;
            private List<SelfPickConfigVos> selfPickConfigVos;
            /**
             * Home delivery settings, which are null when absent.
             */
            private HomeDeliveryConfig homeDeliveryConfig;

            public List<StoreInfoBean.SupportDeliveryListBean> getSupportDeliveryList() {
                return supportDeliveryList;
            }

            public List<SelfPickConfigVos> getSelfPickConfigVos() {
                return selfPickConfigVos;
            }

            public HomeDeliveryConfig getHomeDeliveryConfig() {
                return homeDeliveryConfig;
            }

            public static class HomeDeliveryConfig implements Serializable {
                private int nowArriveStatus; //1 支持立即配送
                private int reqAmountCouponBehind; //0 起送金额按券前金额
                /**
                 * Reuses SelfPickConfigVos.SelectableTimeZones, so home delivery and self pick
                 * share one time slot shape.
                 */
                private List<SelfPickConfigVos.SelectableTimeZones> selectableTimeZones;

                public int getNowArriveStatus() {
                    return nowArriveStatus;
                }

                public int getReqAmountCouponBehind() {
                    return reqAmountCouponBehind;
                }

                public List<SelfPickConfigVos.SelectableTimeZones> getSelectableTimeZones() {
                    return selectableTimeZones;
                }
            }

            /**
             * 自提点
             */
            public static class SelfPickConfigVos implements Serializable {
                /**
                 * The ids are strings, and lat and lng are strings here while
                 * SelfPickStationConfigList stores them as doubles. Matching the two therefore
                 * needs a parse such as Double.parseDouble, which throws on null or non-numeric
                 * text.
                 */
                private String configId;
                private String channelId;
                private String name;
                private String address;
                private String contactName;
                private String contactPhone;
                private String contactTel;
                private String lat;
                private String lng;
                /**
                 * Minimum purchase amounts for normal and VIP buyers, both strings. No rule in
                 * this class picks between them.
                 */
                private String initPurchaseAmount;
                private String initPurchaseAmountVip;
                private List<SelectableTimeZones> selectableTimeZones;

                public String getConfigId() {
                    return configId;
                }

                public String getChannelId() {
                    return channelId;
                }

                public String getName() {
                    return name;
                }

                public String getAddress() {
                    return address;
                }

                public String getContactName() {
                    return contactName;
                }

                public String getContactPhone() {
                    return contactPhone;
                }

                public String getContactTel() {
                    return contactTel;
                }

                public String getLat() {
                    return lat;
                }

                public String getLng() {
                    return lng;
                }

                public String getInitPurchaseAmount() {
                    return initPurchaseAmount;
                }

                public String getInitPurchaseAmountVip() {
                    return initPurchaseAmountVip;
                }

                public List<SelectableTimeZones> getSelectableTimeZones() {
                    return selectableTimeZones;
                }

                public static class SelectableTimeZones implements Serializable {
                    /**
                     * date and dateOfWeek are strings taken as sent. The keys of each timeZoneList
                     * map are not fixed by the type, so a map must be read by the key the payload
                     * uses and may lack it.
                     */
                    private String date;
                    private String dateOfWeek;
                    private List<Map<String, String>> timeZoneList;

                    public String getDate() {
                        return date;
                    }

                    public String getDateOfWeek() {
                        return dateOfWeek;
                    }

                    public List<Map<String, String>> getTimeZoneList() {
                        return timeZoneList;
                    }
                }
            }
        }

        /**
         * 各配送方式的运费
         */
        public static class PostFeeListBean implements Serializable {
            /**
             * An int identifying which delivery way this fee entry is for, of the same kind as
             * SupportDeliveryListBean.type.
             */
            private int deliveryType;
            /**
             * deliveryFreightVo carries the fee breakdown and freightFee the threshold status, and
             * either may be null.
             */
            private DeliveryFreightVo deliveryFreightVo;
            private FreightFeeBean freightFee;
            private List<SelfPickStationConfigList> selfPickStationConfigList;

            public int getDeliveryType() {
                return deliveryType;
            }

            public DeliveryFreightVo getDeliveryFreightVo() {
                return deliveryFreightVo;
            }

            public FreightFeeBean getFreightFee() {
                return freightFee;
            }

            public List<SelfPickStationConfigList> getSelfPickStationConfigList() {
                return selfPickStationConfigList;
            }

            public static class DeliveryFreightVo implements Serializable {
                /**
                 * All amounts and weights are strings. freeReason and overweightFreeReason are int
                 * codes that this class does not define, and they default to 0.
                 */
                private String postFee;
                private String baseFreight;
                private String baseWeight;
                private String deliveryFreeAmount;
                private String deliveryRequireAmount;
                private int freeReason;
                /**
                 * The overweight charge is reported in separate fields, and nothing here checks
                 * whether postFee already includes it.
                 */
                private String overweight;
                private String overweightFee;
                private int overweightFreeReason;
                private String overweightSavingFee;

                public String getPostFee() {
                    return postFee;
                }

                public String getBaseFreight() {
                    return baseFreight;
                }

                public String getBaseWeight() {
                    return baseWeight;
                }

                public String getDeliveryFreeAmount() {
                    return deliveryFreeAmount;
                }

                public String getDeliveryRequireAmount() {
                    return deliveryRequireAmount;
                }

                public int getFreeReason() {
                    return freeReason;
                }

                public String getOverweight() {
                    return overweight;
                }

                public String getOverweightFee() {
                    return overweightFee;
                }

                public int getOverweightFreeReason() {
                    return overweightFreeReason;
                }

                public String getOverweightSavingFee() {
                    return overweightSavingFee;
                }
            }

            public static class FreightFeeBean implements Serializable {
                /**
                 * feeType is an int code. satisfied defaults to false when unset, which reads the
                 * same as an explicit false.
                 */
                private int feeType;
                private String freeAmountLimit;
                private String startSendAmount;
                private boolean satisfied;

                public int getFeeType() {
                    return feeType;
                }

                public String getFreeAmountLimit() {
                    return freeAmountLimit;
                }

                public String getStartSendAmount() {
                    return startSendAmount;
                }

                public boolean isSatisfied() {
                    return satisfied;
                }
            }

            public static class SelfPickStationConfigList implements Serializable {
                /**
                 * Coordinates as doubles default to 0.0 when unset, which is itself a valid
                 * position, so 0.0 cannot mark a missing value.
                 */
                private double lat;
                private double lng;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }
            }
        }
    }

    /**
     * 供应商（C2M）配送信息
     */
    public static class SupplierDeliveryInfoBean implements Serializable {
        /**
         * supplierInfo and supplierFreightInfo may each be null.
         */
        private SupplierInfoBean supplierInfo;
        private SupplierFreightInfo supplierFreightInfo;

        public SupplierInfoBean getSupplierInfo() {
            return supplierInfo;
        }

        public SupplierFreightInfo getSupplierFreightInfo() {
            return supplierFreightInfo;
        }

        public static class SupplierInfoBean implements Serializable {
            /**
             * supplierName and supplierLabel are strings taken as sent, and delivery defaults to
             * false when unset.
             */
            private String supplierName;
            private String supplierLabel;
            private boolean delivery; //默认地址是否可配送

            public String getSupplierName() {
                return supplierName;
            }

            public String getSupplierLabel() {
                return supplierLabel;
            }

            public boolean isDelivery() {
                return delivery;
            }
        }

        public static class SupplierFreightInfo implements Serializable {
            /**
             * Shares postFee, baseFreight, overweight and deliveryRequireAmount field names with
             * DeliveryFreightVo but is a separate type, so one cannot be passed where the other is
             * expected.
             */
            private String postFee;
            private String baseFreight;
            private String overweight;
            private String deliveryRequireAmount;

            public String getPostFee() {
                return postFee;
            }

            public String getBaseFreight() {
                return baseFreight;
            }

            public String getOverweight() {
                return overweight;
            }

            public String getDeliveryRequireAmount() {
                return deliveryRequireAmount;
            }
        }
    }
}
