/*
 * Full order detail tree: top-level order fields plus nested store, address, group, after-sale,
 * payment, split, receive and package records. Every type here is read-only except
 * CommodityListBean, whose itemType callers set so a multi-type adapter can lay out package goods.
 * Coordinates, amounts and times are strings, so numeric use needs a parse. Any nested object or
 * list stays null when absent. The shape differs from OrderBeanRequest.ListBean, for example in
 * the type of deliveryType, so the two are not interchangeable.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailsBeanRequest implements Serializable {
    private String orderNo;
    private String createTime;
    private String orderAmount;
    private int orderType; //7 积分 8 拼团
    private int orderStatus;
    /**
     * A String here, unlike the int in OrderBeanRequest.ListBean. Compare it as text, for example
     * "2".equals(getDeliveryType()) rather than == 2.
     */
    private String deliveryType;
    private int otherType;
    private int storeMentionType;
    private boolean thirdDelivery;
    /**
     * Int flag with no defined values in this class. It defaults to 0 when absent.
     */
    private int isGroupFinish;
    /**
     * Being a String that may be null, it is safest tested as "1".equals(getHaveOrderBack()),
     * which also yields false when the field is null.
     */
    private String haveOrderBack; //"1" 有售后
    private StoreBean store;
    private AddressBean address;
    private GroupInfo groupInfo;
    private OrderBackVo orderBackVo;
    private List<OrderItem> orderItems;
    private List<OrderPayInfosBean> orderPayInfos;
    private List<OrderSplit> orderSplits;
    private List<ReceiveInfo> receiveInfos;
    private OrderPackageBean orderPackage;

    /**
     * Returns the raw int despite the is prefix, so callers must compare it to a value rather than
     * use it as a boolean.
     */
    public int isGroupFinish() {
        return isGroupFinish;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public int getOtherType() {
        return otherType;
    }

    public int getStoreMentionType() {
        return storeMentionType;
    }

    public boolean isThirdDelivery() {
        return thirdDelivery;
    }

    public String getHaveOrderBack() {
        return haveOrderBack;
    }

    public StoreBean getStore() {
        return store;
    }

    public AddressBean getAddress() {
        return address;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public OrderBackVo getOrderBackVo() {
        return orderBackVo;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public List<OrderPayInfosBean> getOrderPayInfos() {
        return orderPayInfos;
    }

    public List<OrderSplit> getOrderSplits() {
        return orderSplits;
    }

    public List<ReceiveInfo> getReceiveInfos() {
        return receiveInfos;
    }

    public OrderPackageBean getOrderPackage() {
        return orderPackage;
    }

    public static class StoreBean implements Serializable {
        private String storeId;
        private String name;
        /**
         * Coordinates are strings, so parse them before any map or distance use.
         * Double.parseDouble throws on null.
         */
        private String latitude;
        private String longitude;

        public String getStoreId() {
            return storeId;
        }

        public String getName() {
            return name;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }

    public static class AddressBean implements Serializable {
        /**
         * Same string coordinates as StoreBean, and the same need to parse them.
         */
        private String latitude;
        private String longitude;
        private String name;
        private String phone;
        private String address;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }

    public static class GroupInfo implements Serializable {
        /**
         * Defaults to 0 when absent, which cannot be told apart from a group that needs nobody.
         */
        private int needPeopleNum;

        public int getNeedPeopleNum() {
            return needPeopleNum;
        }
    }

    public static class OrderBackVo implements Serializable {
        /**
         * backType and totalNum are raw ints, and backType's codes are not defined here.
         */
        private int backType;
        private String orderBackId;
        private int totalNum;

        public int getBackType() {
            return backType;
        }

        public String getOrderBackId() {
            return orderBackId;
        }

        public int getTotalNum() {
            return totalNum;
        }
    }

    public static class OrderPayInfosBean implements Serializable {
        private String payTypeName;

        public String getPayTypeName() {
            return payTypeName;
        }
    }

    public static class OrderSplit implements Serializable {
        private int outboundStatus;
        /**
         * Held per split, apart from the order-level storeMentionType, so the two values can
         * differ.
         */
        private int storeMentionType;
        private boolean timeLyOrder;
        private boolean timeLyOperation;
        /**
         * laseMinutes and laseMessage are stored separately. Nothing ties the message text to the
         * minute count.
         */
        private int laseMinutes;
        private String laseMessage;
        /**
         * May be null. Check it before reading courier details.
         */
        private CityDeliveryInfo cityDeliveryInfo;

        public int getOutboundStatus() {
            return outboundStatus;
        }

        public int getStoreMentionType() {
            return storeMentionType;
        }

        public boolean isTimeLyOrder() {
            return timeLyOrder;
        }

        public boolean isTimeLyOperation() {
            return timeLyOperation;
        }

        public int getLaseMinutes() {
            return laseMinutes;
        }

        public String getLaseMessage() {
            return laseMessage;
        }

        public CityDeliveryInfo getCityDeliveryInfo() {
            return cityDeliveryInfo;
        }

        public static class CityDeliveryInfo implements Serializable {
            private String deliveryId;
            private String courierName;
            private String courierPhone;
            /**
             * Unparsed time string.
             */
            private String bespokeTimeTo;

            public String getDeliveryId() {
                return deliveryId;
            }

            public String getCourierName() {
                return courierName;
            }

            public String getCourierPhone() {
                return courierPhone;
            }

            public String getBespokeTimeTo() {
                return bespokeTimeTo;
            }
        }
    }

    /**
     * 异业门店核销记录
     */
    public static class ReceiveInfo implements Serializable {
        private String storeName;
        /**
         * Unparsed time string, kept under the field name as spelled.
         */
        private String reveiveTime;
        private int num;

        public String getStoreName() {
            return storeName;
        }

        public String getReveiveTime() {
            return reveiveTime;
        }

        public int getNum() {
            return num;
        }
    }

    public static class OrderPackageBean implements Serializable {
        /**
         * May be null when the order has no package data.
         */
        private List<PackageListBean> packageList;

        public List<PackageListBean> getPackageList() {
            return packageList;
        }

        public static class PackageListBean implements Serializable {
            private String packageName;
            private String packageStatusLabel;
            private String receiveTime;
            private List<CommodityListBean> commodityList;

            public String getPackageName() {
                return packageName;
            }

            public String getPackageStatusLabel() {
                return packageStatusLabel;
            }

            public String getReceiveTime() {
                return receiveTime;
            }

            public List<CommodityListBean> getCommodityList() {
                return commodityList;
            }

            /**
             * The only type in this file with a setter. itemType stays 0 until setItemType is
             * called, and the adapter reads it to choose a layout.
             */
            public static class CommodityListBean implements Serializable, MultiItemEntity {
                private String commodityName;
                private String commodityUrl;
                private int purchaseNum;
                /**
                 * The price is text while purchaseNum is an int. A line total such as 3 × "2.50"
                 * needs purchasePrice parsed first.
                 */
                private String purchasePrice;
                private int itemType;

                @Override
                public int getItemType() {
                    return itemType;
                }

                public String getCommodityName() {
                    return commodityName;
                }

                public String getCommodityUrl() {
                    return commodityUrl;
                }

                public int getPurchaseNum() {
                    return purchaseNum;
                }

                public String getPurchasePrice() {
                    return purchasePrice;
                }

                public void setItemType(int itemType) {
                    this.itemType = itemType;
                }
            }
        }
    }
}
