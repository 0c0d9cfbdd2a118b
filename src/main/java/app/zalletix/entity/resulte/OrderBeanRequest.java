/*
 * One page of an order list: a list of ListBean orders plus a total count and a page count.
 * ListBean and CommodityInfo implement the adapter library's MultiItemEntity, so a multi-type list
 * adapter picks each row's layout from itemType. itemType is a plain field set by the caller and
 * is never derived from order data. CommodityInfo sits beside ListBean rather than inside it, and
 * it nests itself to hold gifts. Amounts are strings throughout, so any arithmetic on them needs a
 * parse.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 订单列表分页
 */
public class OrderBeanRequest implements Serializable {
    /**
     * Null when not filled, so check it before iterating or reading its size.
     */
    private List<ListBean> list;
    /**
     * total and pages default to 0, so a missing page reads as 0 orders on 0 pages.
     */
    private int total;
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    /**
     * 订单
     */
    public static class ListBean implements Serializable, MultiItemEntity {
        /**
         * orderId, orderNo and groupOrderNo are three separate strings. Nothing here ties them
         * together.
         */
        private String orderId;
        private String orderNo;
        private String groupOrderNo;
        private String createTime;
        /**
         * One of the few fields with a setter, so callers can retag an order after it is built.
         */
        private int type; //0 普通
        private int orderType; //10 预售
        private String orderTypeName;
        /**
         * orderStatus, outboundStatus, isEvaluate and invoiceStatus are raw int codes whose values
         * this class does not define.
         */
        private int orderStatus;
        private int outboundStatus;
        private int deliveryType; //1 送货上门 2 自提 3 快递
        private int otherType; //1 一页一码
        private int isEvaluate;
        private int invoiceStatus;
        private int groupNum;
        /**
         * Amounts are text, so any sum or comparison needs a parse first, for example new
         * BigDecimal(orderAmount).
         */
        private String orderAmount;
        private String depositMoney;
        private String finalMoney;
        /**
         * The final-payment window bounds are unparsed strings and may be null for orders without
         * a final payment.
         */
        private String finalPayStartTime;
        private String finalPayEndTime;
        private String specDesc;
        /**
         * multiPackage and unfinishedPackageNum are independent. Nothing here makes the count 0
         * when multiPackage is false.
         */
        private boolean multiPackage;
        private int unfinishedPackageNum;
        private boolean thirdDelivery;
        private StoreBean store;
        private UsedCoupon usedCoupon;
        /**
         * A list of pickup time windows. It may be null when not filled.
         */
        private List<SelfPickUpInfo> selfPickUpInfo;
        private List<CommodityInfo> commodityInfos;
        /**
         * Layout key for the multi-type adapter. It stays 0 until setItemType is called and is
         * never derived from orderType or deliveryType.
         */
        private int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getGroupOrderNo() {
            return groupOrderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getOrderTypeName() {
            return orderTypeName;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getOutboundStatus() {
            return outboundStatus;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public int getOtherType() {
            return otherType;
        }

        public int getIsEvaluate() {
            return isEvaluate;
        }

        public int getInvoiceStatus() {
            return invoiceStatus;
        }

        public int getGroupNum() {
            return groupNum;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getDepositMoney() {
            return depositMoney;
        }

        public String getFinalMoney() {
            return finalMoney;
        }

        public String getFinalPayStartTime() {
            return finalPayStartTime;
        }

        public String getFinalPayEndTime() {
            return finalPayEndTime;
        }

        public String getSpecDesc() {
            return specDesc;
        }

        public boolean isMultiPackage() {
            return multiPackage;
        }

        public int getUnfinishedPackageNum() {
            return unfinishedPackageNum;
        }

        public boolean isThirdDelivery() {
            return thirdDelivery;
        }

        public StoreBean getStore() {
            return store;
        }

        public UsedCoupon getUsedCoupon() {
            return usedCoupon;
        }

        public List<SelfPickUpInfo> getSelfPickUpInfo() {
            return selfPickUpInfo;
        }

        public List<CommodityInfo> getCommodityInfos() {
            return commodityInfos;
        }

        /**
         * Stores the given list reference as-is, replacing the whole goods list. Later changes to
         * that list show through this order.
         */
        public void setCommodityInfos(List<CommodityInfo> commodityInfos) {
            this.commodityInfos = commodityInfos;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public static class StoreBean implements Serializable {
            private String storeId;
            private String name;

            public String getStoreId() {
                return storeId;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Coupon id and discount amount, both text. The whole object is null when absent.
         */
        public static class UsedCoupon implements Serializable {
            private String couponId;
            private String discountMoney;

            public String getCouponId() {
                return couponId;
            }

            public String getDiscountMoney() {
                return discountMoney;
            }
        }

        /**
         * Time window bounds kept as unparsed strings.
         */
        public static class SelfPickUpInfo implements Serializable {
            private String bespokeTimeFrom;
            private String bespokeTimeTo;

            public String getBespokeTimeFrom() {
                return bespokeTimeFrom;
            }

            public String getBespokeTimeTo() {
                return bespokeTimeTo;
            }
        }
    }

    /**
     * 订单商品
     */
    public static class CommodityInfo implements Serializable, MultiItemEntity {
        /**
         * commodityId and commodityNo are distinct identifiers, and nothing links them here.
         */
        private String commodityId;
        private String commodityNo;
        private String name;
        private String picUrl;
        private int count;
        private String price;
        private String finalPrice;
        private String orderFee;
        private String weight;
        /**
         * Raw text. Callers must parse it as JSON before reading any tag.
         */
        private String commodityTags; //角标 JSON 数组
        /**
         * One of two settable fields here, so a caller can mark an entry as a gift after building
         * it.
         */
        private boolean gift;
        private int score;
        /**
         * An int rather than a boolean. This class does not define its values.
         */
        private int anonymity;
        private String content;
        /**
         * Gifts reuse CommodityInfo, so a gift can have gifts of its own. Code that recurses here
         * should expect any depth and null lists.
         */
        private List<CommodityInfo> gifts;
        /**
         * Stays 0 until setItemType is called. The adapter reads it to choose the row layout.
         */
        private int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public String getCommodityNo() {
            return commodityNo;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getCount() {
            return count;
        }

        public String getPrice() {
            return price;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        public String getOrderFee() {
            return orderFee;
        }

        public String getWeight() {
            return weight;
        }

        public String getCommodityTags() {
            return commodityTags;
        }

        public boolean isGift() {
            return gift;
        }

        public void setGift(boolean gift) {
            this.gift = gift;
        }

        public int getScore() {
            return score;
        }

        public int getAnonymity() {
            return anonymity;
        }

        public String getContent() {
            return content;
        }

        public List<CommodityInfo> getGifts() {
            return gifts;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
