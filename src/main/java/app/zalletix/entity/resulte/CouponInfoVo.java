/*
 * Read-only view of one coupon's id, name, kind, money amounts and use window. It has no setters,
 * so its private fields can be filled from outside only by reflection or deserialization.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 优惠券信息（装修链接 28/29）
 */
public class CouponInfoVo implements Serializable {
    private int id;
    private String name;
    private int type; //1 满减 3 折扣 4 运费券
    /**
     * Money values stay strings, so callers must parse them, and each is null when the field was
     * absent.
     */
    private String requiredMoney;
    private String discountMoney;
    private String discount;
    private String useStartTime;
    private String useEndTime;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getRequiredMoney() {
        return requiredMoney;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public String getDiscount() {
        return discount;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }
}
