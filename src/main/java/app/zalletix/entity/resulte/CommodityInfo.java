/*
 * Carries one ordered commodity: its ids, name, image, count, prices, fee, weight and gift flag,
 * plus score, anonymity and content fields for a review. Unlike the read-only result types beside
 * it, every field has both a getter and a setter, so screens can build or edit instances and pass
 * them along as Serializable objects.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 订单商品（去评价时传递）
 */
public class CommodityInfo implements Serializable {
    private String commodityId;
    private String commodityNo;
    private String name;
    private String picUrl;
    private int count;
    /**
     * Money and weight values are plain strings, so any arithmetic needs parsing, and nothing here
     * checks that finalPrice or orderFee agree with price times count.
     */
    private String price;
    private String finalPrice;
    private String orderFee;
    private String weight;
    private boolean gift;
    /**
     * score and anonymity default to 0 until they are set, and the class enforces no range for
     * either.
     */
    private int score;
    private int anonymity;
    /**
     * Review text, which stays null until setContent is called.
     */
    private String content;

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityNo() {
        return commodityNo;
    }

    public void setCommodityNo(String commodityNo) {
        this.commodityNo = commodityNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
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

    public void setScore(int score) {
        this.score = score;
    }

    public int getAnonymity() {
        return anonymity;
    }

    public void setAnonymity(int anonymity) {
        this.anonymity = anonymity;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
