package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 售后详情
 */
public class OrderRefundsDetailRequest implements Serializable {
    private List<OrderBackCommodity> orderBackCommodityList;

    public List<OrderBackCommodity> getOrderBackCommodityList() {
        return orderBackCommodityList;
    }

    public static class OrderBackCommodity implements Serializable, MultiItemEntity {
        private String commodityId;
        private String commodityName;
        private String commodityUrl;
        private int num;
        private String price;
        private String specDesc;
        private boolean gift;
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
