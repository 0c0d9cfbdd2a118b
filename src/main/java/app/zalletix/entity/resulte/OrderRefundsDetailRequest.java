/*
 * Holds the detail of one after-sales request: order numbers, type, status, refund amount, reason,
 * store and the products being returned. Each returned product is an OrderBackCommodity, which can
 * nest one gift of the same type. It also carries a settable view type, so a single multi-type
 * list can mix layouts.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 售后详情
 */
public class OrderRefundsDetailRequest implements Serializable {
    private String orderNo;
    private String orderBackNo;
    private int backType; //0 退货退款 1 仅退款
    private int status;
    /**
     * The amount is kept as text; parse it before doing any arithmetic.
     */
    private String refundFee;
    private String reason;
    private String remark; //申请时写的问题描述
    private String createTime;
    private String storeName;
    private String storeAddress;
    private List<OrderBackCommodity> orderBackCommodityList;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderBackNo() {
        return orderBackNo;
    }

    public int getBackType() {
        return backType;
    }

    public int getStatus() {
        return status;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public List<OrderBackCommodity> getOrderBackCommodityList() {
        return orderBackCommodityList;
    }

    /**
     * getItemType returns only what setItemType stored, and that value is 0 until set. Callers
     * must set it before handing items to a multi-type adapter if an item needs a layout other
     * than type 0.
     */
    public static class OrderBackCommodity implements Serializable, MultiItemEntity {
        private String commodityId;
        private String commodityName;
        private String commodityUrl;
        private int num;
        private String price;
        private String specDesc;
        private boolean gift;
        /**
         * A nested gift of the same class. The gift field flags whether this entry is itself a
         * gift, and setGift is the only way to change that flag after creation.
         */
        private OrderBackCommodity giftDto;
        private int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityUrl() {
            return commodityUrl;
        }

        public int getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getSpecDesc() {
            return specDesc;
        }

        public boolean isGift() {
            return gift;
        }

        public void setGift(boolean gift) {
            this.gift = gift;
        }

        public OrderBackCommodity getGiftDto() {
            return giftDto;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
