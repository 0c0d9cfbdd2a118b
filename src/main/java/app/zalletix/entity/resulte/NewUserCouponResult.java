/*
 * Carries one coupon offered to a new user: name, number, type and scope codes, a validity rule,
 * money amounts and a discount as strings, a time range, a claim flag and a count. It has getters
 * only, so no method here writes a field, and isClaim is read through getClaim.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class NewUserCouponResult implements Serializable {

    private String couponName;
    private String couponNo;
    private int type;
    private int commodityScopeType;//商品适用范围
    private int storeScopeType;//门店适用范围
    private int couponUseType;
    /**
     * useTimeType, validityDay and isClaim are boxed, so their getters can return null, and
     * unboxing that null into a primitive throws NullPointerException.
     */
    private Byte useTimeType;//使用期限适用范围
    private Integer validityDay;//使用期限，距离领取日期时间
    private String requiredMoney;//订单满价限制
    private String discountMoney;//优惠金额
    private String discount;//折扣
    private String startTime;
    private String endTime;
    private int useType;
    private String vipScopeType;//会员使用范围
    private Boolean isClaim;
    private int num;  //领取券数量

    public int getCouponUseType() {
        return couponUseType;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public int getType() {
        return type;
    }

    public int getCommodityScopeType() {
        return commodityScopeType;
    }

    public int getStoreScopeType() {
        return storeScopeType;
    }

    public Byte getUseTimeType() {
        return useTimeType;
    }

    public Integer getValidityDay() {
        return validityDay;
    }

    public String getRequiredMoney() {
        return requiredMoney;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getUseType() {
        return useType;
    }

    public String getVipScopeType() {
        return vipScopeType;
    }

    public Boolean getClaim() {
        return isClaim;
    }

    public int getNum() {
        return num;
    }

    public String getDiscount() {
        return discount;
    }
}
