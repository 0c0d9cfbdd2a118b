/*
 * Serializable holder for an activity type number and an id kept as text, filled and read only
 * through plain getters and setters with no checks.
 */
package app.zalletix.rn.module.result;

import java.io.Serializable;

/**
 * @desription: 优惠券类型
 */

public class DiscountResult implements Serializable {
    private int activityType;
    private String idStr;

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }
}
