package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 价格控件样式
 */
public class PriceConfig implements Serializable {
    private int[] priceSize;
    private float originalPriceTextSize;
    private float originalPriceUnderlineTextSize;
    private int orientation; //LinearLayout 方向
    private int originalPriceLeftMargin;
    private int originalPriceTopMargin;
    private int originalPriceRightMargin;
    private int originalPriceBottomsMargin;
    private boolean specialDeal;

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
}
