/*
 * Holds style settings for a price widget: text sizes, layout orientation, margins around the
 * original price, one icon resource per user tier and the visibility of a trailing hint. It only
 * stores values; every field has a getter and a setter, and nothing here validates them. Unset
 * fields keep Java defaults, and these matter: orientation 0 is LinearLayout.HORIZONTAL,
 * visibility 0 is View.VISIBLE, and an icon id of 0 names no resource.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 价格控件样式
 */
public class PriceConfig implements Serializable {
    /**
     * Holds the caller's array itself, not a copy, so later changes to that array also change this
     * config; no expected length is fixed here.
     */
    private int[] priceSize;
    /**
     * Both text sizes are 0f until set, and this class does not fix their unit.
     */
    private float originalPriceTextSize;
    private float originalPriceUnderlineTextSize;
    private int orientation; //LinearLayout 方向
    /**
     * The four original-price margins are 0 until set, and no unit is fixed by this class.
     */
    private int originalPriceLeftMargin;
    private int originalPriceTopMargin;
    private int originalPriceRightMargin;
    private int originalPriceBottomsMargin;
    private boolean specialDeal;
    private int normalIconRes; //普通用户价格旁的图标
    private int bjVipIconRes; //铂金会员价图标
    private int hjVipIconRes; //黄金会员价图标
    private int expandIconRes; //特价（秒杀等）价格前的图标
    /**
     * Takes the View constants VISIBLE (0), INVISIBLE (4) or GONE (8); the int default of 0 is
     * VISIBLE, which is why the hint shows unless this is set.
     */
    private int singlePriceBottomVisibility; //价格后的会员单价提示，View 的可见性，默认显示

    public int[] getPriceSize() {
        return priceSize;
    }

    public void setPriceSize(int[] priceSize) {
        this.priceSize = priceSize;
    }

    public float getOriginalPriceTextSize() {
        return originalPriceTextSize;
    }

    public void setOriginalPriceTextSize(float originalPriceTextSize) {
        this.originalPriceTextSize = originalPriceTextSize;
    }

    public float getOriginalPriceUnderlineTextSize() {
        return originalPriceUnderlineTextSize;
    }

    public void setOriginalPriceUnderlineTextSize(float originalPriceUnderlineTextSize) {
        this.originalPriceUnderlineTextSize = originalPriceUnderlineTextSize;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Expects LinearLayout.HORIZONTAL (0) or VERTICAL (1); any other int is stored unchecked.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOriginalPriceLeftMargin() {
        return originalPriceLeftMargin;
    }

    public void setOriginalPriceLeftMargin(int originalPriceLeftMargin) {
        this.originalPriceLeftMargin = originalPriceLeftMargin;
    }

    public int getOriginalPriceTopMargin() {
        return originalPriceTopMargin;
    }

    public void setOriginalPriceTopMargin(int originalPriceTopMargin) {
        this.originalPriceTopMargin = originalPriceTopMargin;
    }

    public int getOriginalPriceRightMargin() {
        return originalPriceRightMargin;
    }

    public void setOriginalPriceRightMargin(int originalPriceRightMargin) {
        this.originalPriceRightMargin = originalPriceRightMargin;
    }

    public int getOriginalPriceBottomsMargin() {
        return originalPriceBottomsMargin;
    }

    public void setOriginalPriceBottomsMargin(int originalPriceBottomsMargin) {
        this.originalPriceBottomsMargin = originalPriceBottomsMargin;
    }

    public boolean isSpecialDeal() {
        return specialDeal;
    }

    public void setSpecialDeal(boolean specialDeal) {
        this.specialDeal = specialDeal;
    }

    public int getNormalIconRes() {
        return normalIconRes;
    }

    public void setNormalIconRes(int normalIconRes) {
        this.normalIconRes = normalIconRes;
    }

    public int getBjVipIconRes() {
        return bjVipIconRes;
    }

    public void setBjVipIconRes(int bjVipIconRes) {
        this.bjVipIconRes = bjVipIconRes;
    }

    public int getHjVipIconRes() {
        return hjVipIconRes;
    }

    public void setHjVipIconRes(int hjVipIconRes) {
        this.hjVipIconRes = hjVipIconRes;
    }

    public int getExpandIconRes() {
        return expandIconRes;
    }

    public void setExpandIconRes(int expandIconRes) {
        this.expandIconRes = expandIconRes;
    }

    public int getSinglePriceBottomVisibility() {
        return singlePriceBottomVisibility;
    }

    public void setSinglePriceBottomVisibility(int singlePriceBottomVisibility) {
        this.singlePriceBottomVisibility = singlePriceBottomVisibility;
    }
}
