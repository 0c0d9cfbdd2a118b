/*
 * Carries one order's evaluation: the order number, store name, one order-level rating and a list
 * of per-commodity comments. The outer object and the commodity comments report item type 0 for
 * multi-type lists. Both nested classes are inner (non-static) classes, so an instance can only be
 * created through an enclosing CommodityEvaluateResult. Serializing one of them also serializes
 * that enclosing object through its implicit outer reference. The commodity comment getter
 * replaces empty text with a fixed placeholder, while the order-level comment returns its content
 * unchanged.
 */
package app.zalletix.entity.resulte;

import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品评论
 */

public class CommodityEvaluateResult implements Serializable, MultiItemEntity {

    private String orderNo;
    private String storeName;
    private OrderCommentEntity orderComment;
    /**
     * May be null if never set; getCommodityComments returns the stored list itself, not a copy.
     */
    private List<CommodityCommentsEntity> commodityComments;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderComment(OrderCommentEntity orderComment) {
        this.orderComment = orderComment;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setCommodityComments(List<CommodityCommentsEntity> commodityComments) {
        this.commodityComments = commodityComments;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public OrderCommentEntity getOrderComment() {
        return orderComment;
    }

    public String getStoreName() {
        return storeName;
    }

    public List<CommodityCommentsEntity> getCommodityComments() {
        return commodityComments;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Creating one needs an enclosing instance, as in outer.new CommodityCommentsEntity(), and
     * serializing it also writes out that outer object.
     */
    public class CommodityCommentsEntity implements MultiItemEntity, Serializable {
        private String commentId;
        /**
         * Defaults to 5 when no score is set, unlike OrderCommentEntity, whose score defaults to
         * 0.
         */
        private int score = 5;
        private boolean anonymity;
        private String commodityName;
        private String content;
        private String picUrl;
        private List<String> imgList;
        private int vipType;
        private String sellerReply;

        public String getCommentId() {
            return commentId;
        }

        public String getSellerReply() {
            return sellerReply;
        }

        public void setSellerReply(String sellerReply) {
            this.sellerReply = sellerReply;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public void setAnonymity(boolean anonymity) {
            this.anonymity = anonymity;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public int getScore() {
            return score;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getVipType() {
            return vipType;
        }

        public boolean isAnonymity() {
            return anonymity;
        }

        /**
         * When StringUtils.isEmpty(content) holds, callers get the fixed placeholder text
         * "用户没有发表文字评价" instead of the stored content; setContent still stores whatever it is
         * given.
         */
        public String getContent() {
            return StringUtils.isEmpty(content) ? "用户没有发表文字评价" : content;
        }

        public String getCommodityName() {
            return commodityName;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * An order-level rating made of an overall score, five numbered item scores and a content
     * string; all the ints default to 0 when not set.
     */
    public class OrderCommentEntity implements Serializable {
        private int score;
        private int item1;
        private int item2;
        private int item3;
        private int item4;
        private String content;
        private int item5;

        public void setScore(int score) {
            this.score = score;
        }

        public void setItem2(int item2) {
            this.item2 = item2;
        }

        public void setItem1(int item1) {
            this.item1 = item1;
        }

        public void setItem4(int item4) {
            this.item4 = item4;
        }

        public void setItem3(int item3) {
            this.item3 = item3;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setItem5(int item5) {
            this.item5 = item5;
        }

        public int getScore() {
            return score;
        }

        public int getItem2() {
            return item2;
        }

        public int getItem1() {
            return item1;
        }

        public int getItem4() {
            return item4;
        }

        public int getItem3() {
            return item3;
        }

        /**
         * Returned as stored, with no placeholder for empty text, unlike
         * CommodityCommentsEntity.getContent.
         */
        public String getContent() {
            return content;
        }

        public int getItem5() {
            return item5;
        }

    }
}
