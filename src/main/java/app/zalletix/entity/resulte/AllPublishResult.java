/*
 * Holds one page of reviews plus the overall total. Each ListBean is a review implementing
 * MultiItemEntity. itemType is its only field with a setter, so the code that loads the list
 * assigns the view type after parsing. The other review fields are read-only.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 全部评价
 */
public class AllPublishResult implements Serializable {
    private List<ListBean> list;
    /**
     * The overall count, which can differ from the size of the list on this page.
     */
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean implements Serializable, MultiItemEntity {
        private String customerLogo;
        private String customerName;
        /**
         * Stored as a boolean flag beside the customer name and logo, which are kept as they
         * arrive.
         */
        private boolean anonymity;
        private int score;
        private String createTime;
        private String content;
        private String depict;
        private String sellerReply;
        private int vipType;
        /**
         * Image URLs kept as strings; this can be null when the data has no list.
         */
        private List<String> imgList;
        /**
         * Stays 0 until setItemType is called, so every review shares type 0 until then.
         */
        private int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getCustomerLogo() {
            return customerLogo;
        }

        public String getCustomerName() {
            return customerName;
        }

        public boolean isAnonymity() {
            return anonymity;
        }

        public int getScore() {
            return score;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getDepict() {
            return depict;
        }

        public String getSellerReply() {
            return sellerReply;
        }

        public int getVipType() {
            return vipType;
        }

        public List<String> getImgList() {
            return imgList;
        }

        /**
         * The only setter in this class, letting a list give individual reviews different layouts.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
