/*
 * Holds the display settings a caller reads when drawing promotion text: colours, sizes, line and
 * width limits, truncation, frame background, and padding and margin arrays for the content,
 * purchase and nearly-buy texts. Every field has a default and a plain getter and setter, except
 * that setting the content text size also overwrites the purchase text size. The padding and
 * margin arrays are built from Decoration.getDistance each time an instance is created. Getters
 * and setters pass the arrays by reference, so editing one after get or set changes this config.
 */
package app.zalletix.entity;

import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.zpage.decoration.Decoration;

/**
 * 促销描述配置
 */
public class PromotionTextConfig {
    //内容文本颜色
    private int contentTextColor = R.color.color_orange;

    //文本最大行数
    private int maxLines = 1;

    //文本最大宽度(ems)，超出则出...占位
    private int maxEms = 8;

    //内边距  {left,top,right,bottom}
    private int[] paddings = {Decoration.getDistance(R.dimen.dp_4),
            Decoration.getDistance(R.dimen.dp_2),
            Decoration.getDistance(R.dimen.dp_4),
            Decoration.getDistance(R.dimen.dp_2)};

    //外边距  {left,top,right,bottom}
    private int[] margins = {Decoration.getDistance(R.dimen.dp_4),
            5,
            0,
            0};

    //文本超出...占位位置
    private TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
    //文本内容大小
    private float contentTextSize = 13;

    //是否包含边框
    private boolean isHasFrame = true;

    //边框背景
    private int frameRes = R.drawable.bg_rd_main_f54_5d;

    //采购文本颜色
    private int purchaseTextColor = R.color.color_orange;

    //采购文本大小
    private float purchaseTextSize = 13;

    /**
     * Uses the same four-slot layout as paddings, with 0 in the first and third slots and the dp_2
     * distance in the second and fourth.
     */
    private int[] purchasePaddings = {0,
            Decoration.getDistance(R.dimen.dp_2),
            0,
            Decoration.getDistance(R.dimen.dp_2)};

    //是否显示即将购买文本
    private boolean isShowNearlyBuy = false;

    //即将购买文本颜色
    private int nearlyBuyTextColor = R.color.color_orange;
    //即将购买文本大小
    private float nearlyBuyTextSize = 12;

    /**
     * Starts with the same values as paddings but is its own array, so changing one array leaves
     * the other untouched.
     */
    private int[] nearlyBuyPaddings = {Decoration.getDistance(R.dimen.dp_4),
            Decoration.getDistance(R.dimen.dp_2),
            Decoration.getDistance(R.dimen.dp_4),
            Decoration.getDistance(R.dimen.dp_2)};

    public boolean isShowNearlyBuy() {
        return isShowNearlyBuy;
    }

    public void setShowNearlyBuy(boolean showNearlyBuy) {
        isShowNearlyBuy = showNearlyBuy;
    }

    public int getNearlyBuyTextColor() {
        return nearlyBuyTextColor;
    }

    public void setNearlyBuyTextColor(int nearlyBuyTextColor) {
        this.nearlyBuyTextColor = nearlyBuyTextColor;
    }

    public float getNearlyBuyTextSize() {
        return nearlyBuyTextSize;
    }

    public void setNearlyBuyTextSize(float nearlyBuyTextSize) {
        this.nearlyBuyTextSize = nearlyBuyTextSize;
    }

    /**
     * Returns the stored array itself, so writing into it changes this config's nearly-buy padding
     * directly.
     */
    public int[] getNearlyBuyPaddings() {
        return nearlyBuyPaddings;
    }

    public void setNearlyBuyPaddings(int[] nearlyBuyPaddings) {
        this.nearlyBuyPaddings = nearlyBuyPaddings;
    }

    public int getContentTextColor() {
        return contentTextColor;
    }

    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public int getMaxEms() {
        return maxEms;
    }

    public void setMaxEms(int maxEms) {
        this.maxEms = maxEms;
    }

    /**
     * Like the other array getters, this returns the live array rather than a copy.
     */
    public int[] getPaddings() {
        return paddings;
    }

    public void setPaddings(int[] paddings) {
        this.paddings = paddings;
    }

    public TextUtils.TruncateAt getTruncateAt() {
        return truncateAt;
    }

    public void setTruncateAt(TextUtils.TruncateAt truncateAt) {
        this.truncateAt = truncateAt;
    }

    public float getContentTextSize() {
        return contentTextSize;
    }

    /**
     * Also sets purchaseTextSize, so the order of calls matters. Calling setPurchaseTextSize(15)
     * and then setContentTextSize(12) leaves both sizes at 12. A separate purchase size has to be
     * set after this call.
     */
    public void setContentTextSize(float contentTextSize) {
        this.contentTextSize = contentTextSize;
        setPurchaseTextSize(contentTextSize);
    }

    public boolean isHasFrame() {
        return isHasFrame;
    }

    public void setHasFrame(boolean hasFrame) {
        isHasFrame = hasFrame;
    }

    public int getFrameRes() {
        return frameRes;
    }

    public void setFrameRes(int frameRes) {
        this.frameRes = frameRes;
    }

    public int[] getMargins() {
        return margins;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }


    public int getPurchaseTextColor() {
        return purchaseTextColor;
    }

    public void setPurchaseTextColor(int purchaseTextColor) {
        this.purchaseTextColor = purchaseTextColor;
    }

    public float getPurchaseTextSize() {
        return purchaseTextSize;
    }

    /**
     * Changes only the purchase size; a later setContentTextSize call replaces it.
     */
    public void setPurchaseTextSize(float purchaseTextSize) {
        this.purchaseTextSize = purchaseTextSize;
    }

    public int[] getPurchasePaddings() {
        return purchasePaddings;
    }

    public void setPurchasePaddings(int[] purchasePaddings) {
        this.purchasePaddings = purchasePaddings;
    }
}
