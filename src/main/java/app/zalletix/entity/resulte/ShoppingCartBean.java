/*
 * Models the shopping cart for one group: header text, totals, shipping hint, usable coupon count,
 * valid partitions (each a promotion with its cart items) and invalid items. It is Parcelable, but
 * writeToParcel and CREATOR pass the whole graph through Java serialization. Every nested class
 * must therefore stay Serializable, or writing the cart to a Parcel fails at runtime. Besides
 * server data, the items carry mutable row fields (itemType, parentPosition, activePosition,
 * promotionTitle, layoutType), so the same objects can also hold list-row state.
 */
package app.zalletix.entity.resulte;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

/**
 * 购物车（按店铺 / 业务分组）；经 Bundle 传递时按 Serializable 整体写入 Parcel
 */
public class ShoppingCartBean implements Serializable, Parcelable {
    private String title;
    private String label;
    private String cartGroup; //1 O2O 2 C2M 3 社群
    private String cartGroupCode;
    private String totalPrice;
    /**
     * Only totalPrice and savePrice among the totals have setters, so they can be replaced locally
     * without a new response.
     */
    private String savePrice;
    private CheckedPriceVo checkedPriceVo;
    private String shippingInfoDesc; //凑单运费提示
    private String shippingInfoButtonText;
    private int usableCouponNum;
    /**
     * Mutable index, 0 until setCurrentPosition is called.
     */
    private int currentPosition;
    private List<ValidPartitionBean> validPartition;
    /**
     * Has a setter, so the invalid list can be replaced as a whole, for example by one rebuilt
     * with header and footer rows marked through layoutType.
     */
    private List<InvalidPartitionBean> invalidPartition;

    /**
     * Leaves every field null or zero.
     */
    public ShoppingCartBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the object graph through Java serialization and ignores flags; any
        // non-Serializable value reached from this object makes the write fail.
        dest.writeSerializable(this);
    }

    /**
     * Reads back what writeToParcel wrote. Deserialization builds a new graph, so the receiver
     * gets a copy, and changes to it do not reach the sender's object.
     */
    public static final Creator<ShoppingCartBean> CREATOR = new Creator<ShoppingCartBean>() {
        @Override
        public ShoppingCartBean createFromParcel(Parcel in) {
            return (ShoppingCartBean) in.readSerializable();
        }

        @Override
        public ShoppingCartBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new ShoppingCartBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getCartGroup() {
        return cartGroup;
    }

    public String getCartGroupCode() {
        return cartGroupCode;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getSavePrice() {
        return savePrice;
    }

    public void setSavePrice(String savePrice) {
        this.savePrice = savePrice;
    }

    public CheckedPriceVo getCheckedPriceVo() {
        return checkedPriceVo;
    }

    public String getShippingInfoDesc() {
        return shippingInfoDesc;
    }

    public String getShippingInfoButtonText() {
        return shippingInfoButtonText;
    }

    public int getUsableCouponNum() {
        return usableCouponNum;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public List<ValidPartitionBean> getValidPartition() {
        return validPartition;
    }

    public List<InvalidPartitionBean> getInvalidPartition() {
        return invalidPartition;
    }

    public void setInvalidPartition(List<InvalidPartitionBean> invalidPartition) {
        this.invalidPartition = invalidPartition;
    }

    /**
     * 已选商品价格
     */
    public static class CheckedPriceVo implements Serializable {
        /**
         * Prices for the checked items only, kept apart from totalPrice; both values are strings.
         */
        private String amount;
        private String vipDiscountPrice;

        public String getAmount() {
            return amount;
        }

        public String getVipDiscountPrice() {
            return vipDiscountPrice;
        }
    }

    /**
     * 购物车模块去凑单时携带的筛选条件
     */
    public static class CommodityAddOn implements Serializable {
        /**
         * Read-only filter set for finding add-on commodities; every value, ids included, is a
         * string.
         */
        private String channelId;
        private String promotionId;
        private String deliverType;
        private String commodityType;
        private String difMerchantId;
        private String supplierId;

        public String getChannelId() {
            return channelId;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public String getDeliverType() {
            return deliverType;
        }

        public String getCommodityType() {
            return commodityType;
        }

        public String getDifMerchantId() {
            return difMerchantId;
        }

        public String getSupplierId() {
            return supplierId;
        }
    }

    /**
     * 按促销分组的有效商品
     */
    public static class ValidPartitionBean implements Serializable {
        private PromotionBean promotion;
        /**
         * Items grouped under promotion, read-only as delivered.
         */
        private List<CartItemsBean> cartItems;

        public PromotionBean getPromotion() {
            return promotion;
        }

        public List<CartItemsBean> getCartItems() {
            return cartItems;
        }

        public static class PromotionBean implements Serializable {
            /**
             * Ids are ints here, while PromotionInfosBean keeps promotionId as a string, so
             * matching them needs a conversion: 12 against "12".
             */
            private int promotionId;
            private int promotionType;
            private String promotionName;
            private String promotionDesc;

            public int getPromotionId() {
                return promotionId;
            }

            public int getPromotionType() {
                return promotionType;
            }

            public String getPromotionName() {
                return promotionName;
            }

            public String getPromotionDesc() {
                return promotionDesc;
            }
        }

        /**
         * 购物车商品
         */
        public static class CartItemsBean implements Serializable {
            private String itemId;
            private String commodityId;
            private String commodityNo;
            /**
             * storeCommodityId and storeId are ints here but strings in GiftBean and
             * InvalidPartitionBean, so they must be converted when compared across those types.
             */
            private int storeCommodityId;
            private int storeId;
            private String commodityName;
            private String picUrl;
            private String specDesc;
            private String commodityTags;
            /**
             * Nothing in this class checks quantity against maxStock, commodityLimitBuyNum or the
             * purchase-start counts, so setQuantity accepts any int, including 0 or negative
             * values.
             */
            private int quantity;
            private int maxStock;
            private int commodityLimitBuyNum;
            private int initPurchasesNum; //起购数
            /**
             * Differs from initPurchasesNum by one letter; only this one has a setter.
             */
            private int initPurchaseNum; //套餐起购数
            private int promoteNum;
            /**
             * check and checked are separate flags with their own setters; setting one leaves the
             * other unchanged.
             */
            private boolean check;
            private boolean checked;
            /**
             * Because the field name already starts with is, its getter is named isIsPromotion.
             */
            private boolean isPromotion;
            private PriceMap priceMap;
            private CalculatePriceMap calculatePriceMap;
            /**
             * All combination fields have setters, unlike priceMap and calculatePriceMap, which
             * can only be read.
             */
            private String combinationId;
            private String combinationName;
            private int combinationQuantity;
            private int combinationLimitNum;
            private int combinationRemainNum;
            private CombinePriceMap combinePriceMap;
            private List<String> promptTexts;
            private List<PromotionInfosBean> promotionInfos;
            private List<GiftBean> giftDetailVos;
            private PromotionBean promotionTitle; //促销标题行
            private int itemType; //0 促销标题 1 商品 2 套餐
            /**
             * Mutable row indexes, 0 until set; nothing here keeps them in step when the list
             * changes.
             */
            private int parentPosition;
            private int activePosition;

            public boolean isIsPromotion() {
                return isPromotion;
            }

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public String getCommodityNo() {
                return commodityNo;
            }

            public int getStoreCommodityId() {
                return storeCommodityId;
            }

            public int getStoreId() {
                return storeId;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getSpecDesc() {
                return specDesc;
            }

            public String getCommodityTags() {
                return commodityTags;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public int getMaxStock() {
                return maxStock;
            }

            public int getCommodityLimitBuyNum() {
                return commodityLimitBuyNum;
            }

            public int getInitPurchasesNum() {
                return initPurchasesNum;
            }

            public int getInitPurchaseNum() {
                return initPurchaseNum;
            }

            public void setInitPurchaseNum(int initPurchaseNum) {
                this.initPurchaseNum = initPurchaseNum;
            }

            public int getPromoteNum() {
                return promoteNum;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public PriceMap getPriceMap() {
                return priceMap;
            }

            public CalculatePriceMap getCalculatePriceMap() {
                return calculatePriceMap;
            }

            public String getCombinationId() {
                return combinationId;
            }

            public void setCombinationId(String combinationId) {
                this.combinationId = combinationId;
            }

            public String getCombinationName() {
                return combinationName;
            }

            public void setCombinationName(String combinationName) {
                this.combinationName = combinationName;
            }

            public int getCombinationQuantity() {
                return combinationQuantity;
            }

            public void setCombinationQuantity(int combinationQuantity) {
                this.combinationQuantity = combinationQuantity;
            }

            public int getCombinationLimitNum() {
                return combinationLimitNum;
            }

            public void setCombinationLimitNum(int combinationLimitNum) {
                this.combinationLimitNum = combinationLimitNum;
            }

            public int getCombinationRemainNum() {
                return combinationRemainNum;
            }

            public void setCombinationRemainNum(int combinationRemainNum) {
                this.combinationRemainNum = combinationRemainNum;
            }

            public CombinePriceMap getCombinePriceMap() {
                return combinePriceMap;
            }

            public void setCombinePriceMap(CombinePriceMap combinePriceMap) {
                this.combinePriceMap = combinePriceMap;
            }

            public List<String> getPromptTexts() {
                return promptTexts;
            }

            public List<PromotionInfosBean> getPromotionInfos() {
                return promotionInfos;
            }

            public List<GiftBean> getGiftDetailVos() {
                return giftDetailVos;
            }

            public PromotionBean getPromotionTitle() {
                return promotionTitle;
            }

            public void setPromotionTitle(PromotionBean promotionTitle) {
                this.promotionTitle = promotionTitle;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public int getParentPosition() {
                return parentPosition;
            }

            public void setParentPosition(int parentPosition) {
                this.parentPosition = parentPosition;
            }

            public int getActivePosition() {
                return activePosition;
            }

            public void setActivePosition(int activePosition) {
                this.activePosition = activePosition;
            }

            /**
             * Promotion rule attached to a cart item. The limit counts are read-only ints that
             * default to 0 when absent, so a missing limit and a limit of 0 read the same.
             */
            public static class PromotionInfosBean implements Serializable {
                private String promotionId;
                private int promotionType; //6 品类限购
                private int cateLimitBuyNum;
                private int promoteInitialPurchasesNum;
                private int limitBuyNum;
                private boolean overLimitAvailable; //超出限购后能否按原价购买
                private String promotionTag;
                private String cornerLabel;
                private boolean multiplyCoupon; //能否与优惠券同享

                public String getPromotionId() {
                    return promotionId;
                }

                public int getPromotionType() {
                    return promotionType;
                }

                public int getCateLimitBuyNum() {
                    return cateLimitBuyNum;
                }

                public int getPromoteInitialPurchasesNum() {
                    return promoteInitialPurchasesNum;
                }

                public int getLimitBuyNum() {
                    return limitBuyNum;
                }

                public boolean isOverLimitAvailable() {
                    return overLimitAvailable;
                }

                public String getPromotionTag() {
                    return promotionTag;
                }

                public String getCornerLabel() {
                    return cornerLabel;
                }

                public boolean isMultiplyCoupon() {
                    return multiplyCoupon;
                }
            }

            /**
             * 赠品
             */
            public static class GiftBean implements Serializable {
                private String storeCommodityId;
                private int commodityType;
                private String giftName;
                private String label;
                private String pictureUrl;
                private String skuSpec;
                /**
                 * Quantity has no setter, while name, picture, spec, prices and the effective flag
                 * can be changed.
                 */
                private int quantity;
                /**
                 * amount, finalPrice and sourcePrice are strings and must be parsed before any
                 * price comparison.
                 */
                private String amount;
                private String finalPrice;
                private String sourcePrice;
                /**
                 * Defaults to false, so a gift whose flag is never set counts as not effective.
                 */
                private boolean effective;

                public String getStoreCommodityId() {
                    return storeCommodityId;
                }

                public int getCommodityType() {
                    return commodityType;
                }

                public String getGiftName() {
                    return giftName;
                }

                public void setGiftName(String giftName) {
                    this.giftName = giftName;
                }

                public String getLabel() {
                    return label;
                }

                public String getPictureUrl() {
                    return pictureUrl;
                }

                public void setPictureUrl(String pictureUrl) {
                    this.pictureUrl = pictureUrl;
                }

                public String getSkuSpec() {
                    return skuSpec;
                }

                public void setSkuSpec(String skuSpec) {
                    this.skuSpec = skuSpec;
                }

                public int getQuantity() {
                    return quantity;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public String getFinalPrice() {
                    return finalPrice;
                }

                public void setFinalPrice(String finalPrice) {
                    this.finalPrice = finalPrice;
                }

                public String getSourcePrice() {
                    return sourcePrice;
                }

                public void setSourcePrice(String sourcePrice) {
                    this.sourcePrice = sourcePrice;
                }

                public boolean isEffective() {
                    return effective;
                }

                public void setEffective(boolean effective) {
                    this.effective = effective;
                }
            }
        }
    }

    /**
     * 失效商品（含套餐头、标题、底部行）
     */
    public static class InvalidPartitionBean implements Serializable {
        private String itemId;
        /**
         * storeCommodityId is a string here but an int in CartItemsBean.
         */
        private String storeCommodityId;
        private int storeId;
        private String commodityName;
        private String picUrl;
        private int quantity;
        private String combinationId;
        private String combinationName;
        private int combinationQuantity;
        /**
         * Null unless set, so check it before reading invalidType or invalidReason.
         */
        private InvalidDetailBean invalidDetail;
        /**
         * Because the members are the same type, each member can hold its own extraList, and Java
         * serialization follows the list to any depth.
         */
        private List<InvalidPartitionBean> extraList; //套餐头下的成员
        /**
         * Row kind with a setter; it stays 0 until setLayoutType is called, so unset items all
         * share one layout value.
         */
        private int layoutType;

        public String getItemId() {
            return itemId;
        }

        public String getStoreCommodityId() {
            return storeCommodityId;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getCombinationId() {
            return combinationId;
        }

        public void setCombinationId(String combinationId) {
            this.combinationId = combinationId;
        }

        public String getCombinationName() {
            return combinationName;
        }

        public void setCombinationName(String combinationName) {
            this.combinationName = combinationName;
        }

        public int getCombinationQuantity() {
            return combinationQuantity;
        }

        public void setCombinationQuantity(int combinationQuantity) {
            this.combinationQuantity = combinationQuantity;
        }

        public InvalidDetailBean getInvalidDetail() {
            return invalidDetail;
        }

        public void setInvalidDetail(InvalidDetailBean invalidDetail) {
            this.invalidDetail = invalidDetail;
        }

        public List<InvalidPartitionBean> getExtraList() {
            return extraList;
        }

        public void setExtraList(List<InvalidPartitionBean> extraList) {
            this.extraList = extraList;
        }

        public int getLayoutType() {
            return layoutType;
        }

        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        public static class InvalidDetailBean implements Serializable {
            private int invalidType; //5 到货提醒
            /**
             * Reason text, read-only, delivered with the type code.
             */
            private String invalidReason;

            public int getInvalidType() {
                return invalidType;
            }

            public String getInvalidReason() {
                return invalidReason;
            }
        }
    }
}
