/*
 * Body for posting one product review on an order. It carries an overall score, separate delivery
 * and express ratings, text, image and label lists, and an anonymity flag. item2 and item3 have
 * setters but no getters, and every int field left unset stays 0.
 */
package app.zalletix.presenter.publish;

import java.io.Serializable;
import java.util.List;

/**
 * 发表商品评价
 */
public class PublishAssessmentModule implements Serializable {
    private String orderId;
    private String commodityId;
    private int score;
    private int item2; //配送服务评分
    private int item3; //快递服务评分（快递订单）
    private String content;
    /**
     * The list reference passed to the setter is stored as it is, without a copy, so later changes
     * to that list show up here.
     */
    private List<String> imgs;
    private List<String> labels;
    /**
     * Stays 0 when it is never set, and 0 is not the value that marks a review as anonymous.
     */
    private int anonymity; //1 匿名

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Ratings are not range-checked, so any int passes through unchanged.
     */
    public void setItem2(int item2) {
        this.item2 = item2;
    }

    public void setItem3(int item3) {
        this.item3 = item3;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public int getAnonymity() {
        return anonymity;
    }

    public void setAnonymity(int anonymity) {
        this.anonymity = anonymity;
    }
}
