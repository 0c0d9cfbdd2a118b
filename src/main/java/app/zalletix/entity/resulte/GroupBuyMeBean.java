/*
 * One of the user's group-buy entries awaiting final payment: the group order number, a title, the
 * commodity image address, the end time as a string and an integer delivery type. Every field has
 * a getter and a setter with no checks, so any value, including null, is stored as given.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 我的待付尾款拼团
 */
public class GroupBuyMeBean implements Serializable {
    private String groupOrderNo;
    private String title;
    private String commodityUrl;
    private String endTime;
    /**
     * Kept as a raw int code; this class defines no values for it.
     */
    private int deliveryType;

    public String getGroupOrderNo() {
        return groupOrderNo;
    }

    public void setGroupOrderNo(String groupOrderNo) {
        this.groupOrderNo = groupOrderNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.commodityUrl = commodityUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }
}
