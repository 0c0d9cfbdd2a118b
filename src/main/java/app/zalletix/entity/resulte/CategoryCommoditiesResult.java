/*
 * Models one page of a commodity listing: paging counters plus a list of commodity rows, each
 * carrying prices, stock, sale flags, promotion summaries and boost progress. Rows implement
 * MultiItemEntity and expose a settable item type, so a multi-type recycler adapter can pick a
 * layout per row after the page is parsed. The price map's JSON keys "1" and "2" are bound to Java
 * fields through Gson's SerializedName. Only the page's promotionId and each row's itemType have
 * setters; everything else is filled by deserialization.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * 商品分页列表
 */
public class CategoryCommoditiesResult implements Serializable {
    /**
     * Nothing initializes the list, so it can be null when the payload has no list.
     */
    private List<ListBean> list;
    /**
     * Counts items, while pages counts pages; nothing here derives one from the other or checks
     * that they agree.
     */
    private int total;
    private int pages;
    /**
     * Page position as sent. This class does not fix whether counting starts at 0 or 1, so compare
     * it with pages only once that base is known.
     */
    private int pageIndex;
    private int pageSize;
    private int promotionId; //按促销查询时回填的促销 id

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPromotionId() {
        return promotionId;
    }

    /**
     * This is the only page-level setter, which lets the caller stamp a promotion id onto a page
     * after parsing; the other page fields cannot be changed through this class.
     */
    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    /**
     * 商品
     */
    public static class ListBean implements Serializable, MultiItemEntity {
        /**
         * The next four fields are distinct identifiers (commodity id, store commodity id, channel
         * commodity id and commodity number), all strings. Code that looks up a row must use the
         * one the target call expects, not any of them.
         */
        private String commodityId;
        private String storeCommodityId;
        private String channelCommodityId;
        private String commodityNo;
        private String commodityName;
        private String commodityUrl;
        private String storeId;
        private String c2mSupplierId;
        /**
         * Prices are strings as received, so any comparison or sum needs parsing first, and a null
         * or empty value has to be handled before that.
         */
        private String finalPrice;
        private String sourcePrice;
        /**
         * Per-member-level prices in priceMap and per-level source prices in sourcePriceMap sit
         * beside the flat finalPrice and sourcePrice. Nothing here keeps these four in step.
         */
        private PriceMapBean priceMap;
        private SourcePriceMap sourcePriceMap;
        /**
         * Stock and purchase counters are primitive ints that default to 0 when not set, so a sent
         * 0 cannot be told apart from an absent value.
         */
        private int stock;
        private int initPurchasesNum;
        private int purchasedNum;
        private String salePoint;
        private int saleCount; //销量
        private String membersCommission; //分享赚的佣金
        /**
         * Kept as raw text, so it has to be parsed into CommodityTag items before any location or
         * img can be read. It is null when absent.
         */
        private String commodityTags; //角标，json 数组（CommodityTag）
        private String buyError;
        /**
         * These three flags are primitive booleans that default to false. A row whose payload
         * lacks them therefore reads as unavailable, not addable to the cart and not purchasable.
         */
        private boolean available;
        private boolean allowedAddCart;
        private boolean allowedPurchase;
        /**
         * Either list entry or the list itself may be null. Boost progress is carried separately
         * in promotionBoostInfo, not in these summaries.
         */
        private List<PromotionSummaryInfosBean> promotionSummaryInfos;
        private PromotionBoostInfo promotionBoostInfo;
        /**
         * Stays 0 until setItemType assigns a view type; getItemType hands it to the multi-type
         * adapter.
         */
        private int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public String getStoreCommodityId() {
            return storeCommodityId;
        }

        public String getChannelCommodityId() {
            return channelCommodityId;
        }

        public String getCommodityNo() {
            return commodityNo;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityUrl() {
            return commodityUrl;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getC2mSupplierId() {
            return c2mSupplierId;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        public String getSourcePrice() {
            return sourcePrice;
        }

        public PriceMapBean getPriceMap() {
            return priceMap;
        }

        public SourcePriceMap getSourcePriceMap() {
            return sourcePriceMap;
        }

        public int getStock() {
            return stock;
        }

        public int getInitPurchasesNum() {
            return initPurchasesNum;
        }

        public int getPurchasedNum() {
            return purchasedNum;
        }

        public String getSalePoint() {
            return salePoint;
        }

        public int getSaleCount() {
            return saleCount;
        }

        public String getMembersCommission() {
            return membersCommission;
        }

        public String getCommodityTags() {
            return commodityTags;
        }

        public String getBuyError() {
            return buyError;
        }

        public boolean isAvailable() {
            return available;
        }

        public boolean isAllowedAddCart() {
            return allowedAddCart;
        }

        public boolean isAllowedPurchase() {
            return allowedPurchase;
        }

        public List<PromotionSummaryInfosBean> getPromotionSummaryInfos() {
            return promotionSummaryInfos;
        }

        public PromotionBoostInfo getPromotionBoostInfo() {
            return promotionBoostInfo;
        }

        /**
         * Call this before the row reaches an adapter that relies on view types; otherwise every
         * row reports type 0.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * 价格表，键为会员类型：1 普通 2 白金
         */
        public static class PriceMapBean implements Serializable {
            /**
             * Gson binds JSON key "1" to _$1 and key "2" to _$2, because a Java field name cannot
             * be a bare digit. Renaming the fields keeps the binding, but changing the annotation
             * values breaks it. A key missing from the payload leaves its field null.
             */
            @SerializedName("1")
            private String _$1;
            @SerializedName("2")
            private String _$2;

            public String get_$1() {
                return _$1;
            }

            public String get_$2() {
                return _$2;
            }
        }

        /**
         * Keyed by names rather than by numbers, unlike PriceMapBean above. Both fields are
         * read-only strings.
         */
        public static class SourcePriceMap implements Serializable {
            private String normalSourcePrice;
            private String vipSourcePrice;

            public String getNormalSourcePrice() {
                return normalSourcePrice;
            }

            public String getVipSourcePrice() {
                return vipSourcePrice;
            }
        }

        /**
         * 商品参与的促销
         */
        public static class PromotionSummaryInfosBean implements Serializable {
            /**
             * Identifies the promotion this row takes part in. It is separate from the page-level
             * promotionId, which is only set through setPromotionId.
             */
            private int promotionId;
            private int promotionType; //5 限购 12 助力
            private String promotionName;
            private int status;
            private String endTime;
            private String label;
            private String cornerLabel;
            /**
             * limitBuyNum and scope default to 0, and overLimitAvailable to false, when not sent,
             * so an unset value reads the same as an explicit zero or false.
             */
            private int limitBuyNum;
            private int scope;
            private boolean overLimitAvailable;
            /**
             * Nested object that is null when the payload omits it.
             */
            private BoostInfo boostInfo;

            public int getPromotionId() {
                return promotionId;
            }

            public int getPromotionType() {
                return promotionType;
            }

            public String getPromotionName() {
                return promotionName;
            }

            public int getStatus() {
                return status;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getLabel() {
                return label;
            }

            public String getCornerLabel() {
                return cornerLabel;
            }

            public int getLimitBuyNum() {
                return limitBuyNum;
            }

            public int getScope() {
                return scope;
            }

            public boolean isOverLimitAvailable() {
                return overLimitAvailable;
            }

            public BoostInfo getBoostInfo() {
                return boostInfo;
            }

            /**
             * Boost rules attached to a promotion. Both ints default to 0 when unset, and 0 is
             * outside the values noted on their fields.
             */
            public static class BoostInfo implements Serializable {
                private int boostDuration; //助力时长（小时）
                private int boostUserType; //1 仅新用户可助力

                public int getBoostDuration() {
                    return boostDuration;
                }

                public int getBoostUserType() {
                    return boostUserType;
                }
            }
        }

        /**
         * 助力信息
         */
        public static class PromotionBoostInfo implements Serializable {
            /**
             * Current boost progress for the row, while promotionBoostDetailDtos lists the
             * customers who have helped. Either may be null.
             */
            private PromotionBoost promotionBoost;
            private List<PromotionBoostDetailDtos> promotionBoostDetailDtos;

            public PromotionBoost getPromotionBoost() {
                return promotionBoost;
            }

            public List<PromotionBoostDetailDtos> getPromotionBoostDetailDtos() {
                return promotionBoostDetailDtos;
            }

            public static class PromotionBoost implements Serializable {
                private String promotionBoostNo;
                private int status; //1 助力中 2 成功 其他失败
                /**
                 * An int code whose values this class does not define. By the status note above,
                 * it is only meaningful when status is neither 1 nor 2.
                 */
                private int failReason;
                /**
                 * A deadline kept as a string in whatever format the server sends, so it must be
                 * parsed before it can be compared with a time.
                 */
                private String limitTime;
                private String boostDescription;

                public String getPromotionBoostNo() {
                    return promotionBoostNo;
                }

                public int getStatus() {
                    return status;
                }

                public int getFailReason() {
                    return failReason;
                }

                public String getLimitTime() {
                    return limitTime;
                }

                public String getBoostDescription() {
                    return boostDescription;
                }
            }

            public static class PromotionBoostDetailDtos implements Serializable {
                /**
                 * One entry per helper, holding an avatar URL, a display name and a type.
                 */
                private String helpCustomerLogo;
                private String helpCustomerName;
                private int helpCustomerType; //1 新用户

                public String getHelpCustomerLogo() {
                    return helpCustomerLogo;
                }

                public String getHelpCustomerName() {
                    return helpCustomerName;
                }

                public int getHelpCustomerType() {
                    return helpCustomerType;
                }
            }
        }
    }
}
