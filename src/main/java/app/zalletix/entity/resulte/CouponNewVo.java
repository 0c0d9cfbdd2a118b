/*
 * Describes one coupon: its numbers, kind, scope, money values, delivery and time windows, plus
 * the commodities it applies to as a nested list of ids. Fields read from the data have getters
 * only. The check, selected, usable, tip and item type fields also have setters, so they can be
 * changed after loading.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券
 */
public class CouponNewVo implements Serializable {
    private String couponNo;
    private String couponDetailNo;
    private String name;
    /**
     * An absent value leaves 0, which matches none of the listed codes.
     */
    private int type; //1 满减 3 折扣 4 运费券
    private String couponUseType; //2 线下券
    private int commodityScopeType; //5 指定单品
    /**
     * Amounts are kept as strings and must be parsed before any arithmetic; each is null when
     * absent.
     */
    private String requiredMoney;
    private String discountMoney;
    private String discount;
    private String discountReduceMoney; //折扣券实际抵扣金额
    /**
     * Several codes are joined by commas in one string, so a check for one method has to split it
     * rather than compare the whole value.
     */
    private String useDeliveryType; //可用配送方式，如 "1,2"
    private String useStartTime;
    private String useEndTime;
    /**
     * Counts days but is typed as a string, unlike the int validityStartDay in
     * DecorationCouponResult.
     */
    private String validityStartDay; //领取后几天生效
    private String validityStartTime;
    private String validityEndTime;
    /**
     * Null when absent; each entry carries only a commodity id.
     */
    private List<CouponUseCommodityDto> couponUseCommodityDtos;
    /**
     * These booleans start false, so a freshly loaded coupon reads unchecked, unselected and not
     * usable until set.
     */
    private boolean check;
    private boolean selected;
    private boolean usable;
    private String customerGravityLeftTip; //券列表分组提示
    /**
     * Defaults to 0 until the setter is called.
     */
    private int itemType;

    public String getCouponNo() {
        return couponNo;
    }

    public String getCouponDetailNo() {
        return couponDetailNo;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getCouponUseType() {
        return couponUseType;
    }

    public int getCommodityScopeType() {
        return commodityScopeType;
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

    public String getDiscountReduceMoney() {
        return discountReduceMoney;
    }

    public String getUseDeliveryType() {
        return useDeliveryType;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getValidityStartDay() {
        return validityStartDay;
    }

    public String getValidityStartTime() {
        return validityStartTime;
    }

    public String getValidityEndTime() {
        return validityEndTime;
    }

    public List<CouponUseCommodityDto> getCouponUseCommodityDtos() {
        return couponUseCommodityDtos;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public String getCustomerGravityLeftTip() {
        return customerGravityLeftTip;
    }

    public void setCustomerGravityLeftTip(String customerGravityLeftTip) {
        this.customerGravityLeftTip = customerGravityLeftTip;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Holds one commodity id the coupon applies to; it has no setter.
     */
    public static class CouponUseCommodityDto implements Serializable {
        private String commodityId;

        public String getCommodityId() {
            return commodityId;
        }
    }
}
