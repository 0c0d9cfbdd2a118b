/*
 * Describes an order to be submitted: store, address, delivery details, discounts, ordered items,
 * item combinations, extra fees and several fee summaries. Five nested Serializable classes hold
 * the structured parts: ComboListBean groups OrderItemsBean entries under a combination id and
 * count, DeliveryBean holds recipient and scheduling data, DiscountsBean names applied discounts,
 * OrderItemsBean describes one ordered line, and ExtraFeesBean pairs a fee type with an amount.
 * The constructor presets orderType and orderSource, and each OrderItemsBean presets its
 * shoppingGuide from the logged-in user. Fee and amount fields are held as strings, not numbers.
 */
package app.zalletix.presenter.confirmorder;

import app.zalletix.common.LoginManager;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.ShoppingCartBean;

import java.io.Serializable;
import java.util.List;

public class ConfirmSubmitOrderModule implements Serializable {

    /**
     * Has a setter only; it is written by callers and has no getter in this class.
     */
    private String otherFeeDetail;

    /**
     * Presets orderType to "1" and orderSource to "4"; setOrderType and setOrderSource can replace
     * them afterwards.
     */
    public ConfirmSubmitOrderModule() {
        orderType = "1";
        orderSource = "4";
    }

    public List<ComboListBean> getOrderCombinationItems() {
        return orderCombinationItems;
    }

    public void setOrderCombinationItems(List<ComboListBean> orderCombinationItems) {
        this.orderCombinationItems = orderCombinationItems;
    }

    /**
     * One combination line: combinationId and num describe the combination, and orderItems holds
     * the OrderItemsBean entries that belong to it; num stays 0 until setNum is called.
     */
    public static class ComboListBean implements Serializable {
        private int combinationId;
        private int num;//数量
        private List<OrderItemsBean> orderItems;

        public List<OrderItemsBean> getOrderItems() {
            return orderItems;
        }

        public void setOrderItems(List<OrderItemsBean> orderItems) {
            this.orderItems = orderItems;
        }

        public int getCombinationId() {
            return combinationId;
        }

        public void setCombinationId(int combinationId) {
            this.combinationId = combinationId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * Combination lines, kept apart from the top-level orderItems list; both use OrderItemsBean
     * for their items.
     */
    private List<ComboListBean> orderCombinationItems;

    /**
     * difStoreNo and difChannelId have setters only, and difChannelId starts at 0.
     */
    private String difStoreNo;

    public void setDifStoreNo(String difStoreNo) {
        this.difStoreNo = difStoreNo;
    }

    public void setDifChannelId(int difChannelId) {
        this.difChannelId = difChannelId;
    }

    private int difChannelId;

    /**
     * Fee amounts here and below are strings passed through as set; this class does no arithmetic
     * or formatting on them.
     */
    private String packageFee;

    public String getPackageFee() {
        return packageFee;
    }

    public void setPackageFee(String packageFee) {
        this.packageFee = packageFee;
    }

    private String groupOrderNo;

    public String getGroupOrderNo() {
        return groupOrderNo;
    }

    public void setGroupOrderNo(String groupOrderNo) {
        this.groupOrderNo = groupOrderNo;
    }

    private String realInfo;

    public String getRealInfo() {
        return realInfo;
    }

    public void setRealInfo(String realInfo) {
        this.realInfo = realInfo;
    }

    /**
     * stockHandle and realInfo are stored and returned unchanged, with no check on their content.
     */
    private String stockHandle;

    public String getStockHandle() {
        return stockHandle;
    }

    public void setStockHandle(String stockHandle) {
        this.stockHandle = stockHandle;
    }

    /**
     * Location is kept as text with setters only, like the coordinates in ConfirmSubmitModule.
     */
    private String lat;

    private String lng;

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setOtherFeeDetail(String otherFeeDetail) {
        this.otherFeeDetail = otherFeeDetail;
    }

    private String freeAmountLimit;     //包邮金额
    private String startSendAmount;     //起送金额
    /**
     * Plain string read and written through getFeeType and setFeeType; no set of allowed values is
     * enforced here.
     */
    private String feeType;

    public String getFreeAmountLimit() {
        return freeAmountLimit;
    }

    public void setFreeAmountLimit(String freeAmountLimit) {
        this.freeAmountLimit = freeAmountLimit;
    }

    public String getStartSendAmount() {
        return startSendAmount;
    }

    public void setStartSendAmount(String startSendAmount) {
        this.startSendAmount = startSendAmount;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    /**
     * 是否已经满额包邮
     */
    private boolean satisfied;

    /**
     * Backed by a plain boolean, so an unset value reads as false.
     */
    public boolean isSatisfied() {
        return satisfied;
    }

    public void setSatisfied(boolean satisfied) {
        this.satisfied = satisfied;
    }

    /**
     * 配送费
     */
    private String baseFreight;

    /**
     * 超重加收
     */
    private String overweightFreight;

    public String getBaseFreight() {
        return baseFreight;
    }

    public void setBaseFreight(String baseFreight) {
        this.baseFreight = baseFreight;
    }

    public String getOverweightFreight() {
        return overweightFreight;
    }

    public void setOverweightFreight(String overweightFreight) {
        this.overweightFreight = overweightFreight;
    }

    /**
     * Stored as text alongside overweightFreight; the class does not relate the two.
     */
    private String overweight;

    public String getOverweight() {
        return overweight;
    }

    public void setOverweight(String overweight) {
        this.overweight = overweight;
    }

    /**
     * Preset in the constructor, so it is not null after construction unless a setter passes null.
     */
    private String orderType;

    private String orderSource;

    /**
     * An int here, while ConfirmSubmitModule carries storeId as a String, so callers moving a
     * value between the two must parse or format it.
     */
    private int storeId;
    /**
     * 收货地址ID
     */
    private String addressId;
    /**
     * 买家留言
     */
    private String buyerComments;

    /**
     * Has a setter and no getter, and is a separate field from buyerComments.
     */
    private String buyerRemark;
    /**
     * 配送信息
     */
    private DeliveryBean delivery;

    /**
     * Each entry names one discount by number and type; the list is null until setDiscounts is
     * called.
     */
    private List<DiscountsBean> discounts;
    /**
     * 订单商品列表
     */
    private List<OrderItemsBean> orderItems;

    /**
     * One ExtraFeesBean per fee, pairing an int type with a string amount.
     */
    private List<ExtraFeesBean> extraFees;
    /**
     * Defaults to false until setTimeLy is called.
     */
    private boolean isTimeLy;

    public boolean isTimeLy() {
        return isTimeLy;
    }

    public void setBuyerRemark(String buyerRemark) {
        this.buyerRemark = buyerRemark;
    }

    public void setTimeLy(boolean timeLy) {
        isTimeLy = timeLy;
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

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public DeliveryBean getDelivery() {
        return delivery;
    }

    public void setDelivery(DeliveryBean delivery) {
        this.delivery = delivery;
    }

    public List<DiscountsBean> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<DiscountsBean> discounts) {
        this.discounts = discounts;
    }

    public List<OrderItemsBean> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItemsBean> orderItems) {
        this.orderItems = orderItems;
    }

    public List<ExtraFeesBean> getExtraFees() {
        return extraFees;
    }

    public void setExtraFees(List<ExtraFeesBean> extraFees) {
        this.extraFees = extraFees;
    }

    /**
     * Recipient and scheduling data for the order; deliveryType here is an int that starts at 0,
     * unlike ConfirmSubmitModule's deliveryType, which starts at 2.
     */
    public static class DeliveryBean implements Serializable {

        /**
         * 收货人姓名
         */
        private String buyerName;
        /**
         * 收货人电话
         */
        private String buyerPhone;

        /**
         * storeDeliveryInfo and configId are plain strings set by callers; configId is declared
         * after its accessors but behaves like the other fields.
         */
        private String storeDeliveryInfo;

        private int deliveryType;

        /**
         * 预约时间起
         */
        private String bespokeTimeFrom;
        /**
         * 预约时间止
         */
        private String bespokeTimeTo;

        public String getStoreDeliveryInfo() {
            return storeDeliveryInfo;
        }

        public void setStoreDeliveryInfo(String storeDeliveryInfo) {
            this.storeDeliveryInfo = storeDeliveryInfo;
        }

        public void setConfigId(String configId) {
            this.configId = configId;
        }

        public String getConfigId() {
            return configId;
        }

        private String configId;

        public String getBuyerName() {
            return buyerName;
        }

        public void setBuyerName(String buyerName) {
            this.buyerName = buyerName;
        }

        public String getBuyerPhone() {
            return buyerPhone;
        }

        public void setBuyerPhone(String buyerPhone) {
            this.buyerPhone = buyerPhone;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getBespokeTimeFrom() {
            return bespokeTimeFrom;
        }

        public void setBespokeTimeFrom(String bespokeTimeFrom) {
            this.bespokeTimeFrom = bespokeTimeFrom;
        }

        public String getBespokeTimeTo() {
            return bespokeTimeTo;
        }

        public void setBespokeTimeTo(String bespokeTimeTo) {
            this.bespokeTimeTo = bespokeTimeTo;
        }

    }

    /**
     * Identifies one applied discount; both fields are strings and stay null until set.
     */
    public static class DiscountsBean implements Serializable {
        private String discountNo;

        private String discountType;

        public String getDiscountType() {
            return discountType;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public String getDiscountNo() {
            return discountNo;
        }

        public void setDiscountNo(String discountNo) {
            this.discountNo = discountNo;
        }
    }

    /**
     * One ordered line; commodityId is an int here though ConfirmSubmitModule and its
     * CommodityInfo hold it as a String, while skuId is a String and quantity an int.
     */
    public static class OrderItemsBean implements Serializable {

        private int commodityId;

        private String skuId;
        private int quantity;
        /**
         * 购物车项目ID
         */
        private String itemId;
        /**
         * Uses the cart's GiftBean type, so gift entries taken from ShoppingCartBean can be put
         * into this list without conversion.
         */
        private List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> gifts;

        private String shoppingGuide;
        /**
         * 商品名称
         */
        private String commodityName;
        /**
         * 商品图片地址
         */
        private String commodityUrl;
        /**
         * 商品价格
         */
        private String price;
        /**
         * 商品称重规格
         */
        private String weighing;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        /**
         * Fills shoppingGuide on every construction from the current login, so an item built while
         * isHeadorGuide is true carries that user's id; setShoppingGuide can override it.
         */
        public OrderItemsBean() {
            shoppingGuide = getCustomerId();
        }

        public List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> getGifts() {
            return gifts;
        }

        public void setGifts(List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> gifts) {
            this.gifts = gifts;
        }

        public int getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(int commodityId) {
            this.commodityId = commodityId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getWeighing() {
            return weighing;
        }

        public void setWeighing(String weighing) {
            this.weighing = weighing;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }


        public String getShoppingGuide() {
            return shoppingGuide;
        }

        public void setShoppingGuide(String shoppingGuide) {
            this.shoppingGuide = shoppingGuide;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getCommodityUrl() {
            return commodityUrl;
        }

        public void setCommodityUrl(String commodityUrl) {
            this.commodityUrl = commodityUrl;
        }

        /**
         * price, like the other amounts, is text and is not checked against quantity.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Same rule as ConfirmSubmitModule.getCustomerId: the customer id as text when
         * isHeadorGuide is true, so 56 becomes "56", otherwise an empty string. getUserInfo must
         * return a non-null object, because its result is used without a check.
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

    /**
     * One extra fee: type is an int that defaults to 0, and expense holds the amount as text.
     */
    public static class ExtraFeesBean implements Serializable {


        private int type;
        private String expense;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getExpense() {
            return expense;
        }

        public void setExpense(String expense) {
            this.expense = expense;
        }
    }


}
