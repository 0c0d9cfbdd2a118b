/*
 * Holds display settings for one decorated page module: a title, image URLs, color strings, flags
 * for which product details to show, anchor-bar colors and the module's size. Most members are
 * plain accessors, and several fields, such as title, imgUrl and showType, have no setter, so no
 * method here writes them. The anchor-bar and background color getters substitute a fixed color
 * string when the stored value is null or empty, so callers get a non-empty string from them.
 * getBackgroundColorInt turns the background string into an Android color int. LookMoreLinkInfo,
 * SecondExtend and TitleInfo are inner (non-static) classes, so each instance needs an enclosing
 * DecorationExtendEntity.
 */
package app.zalletix.entity.resulte;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class DecorationExtendEntity {

    private String title;
    private boolean showCategory;
    private String imgUrl;
    private String color;
    /**
     * Starts as "#333333", and no method in this class assigns it, so getTextColor returns this
     * value unless the field is written some other way.
     */
    private String textColor = "#333333";
    private String showType;
    private String backgroundUrl;

    private boolean isDecorationLastModule;
    private String cornerLabelImgUrl;
    private List<ExtendTagEntity> tagList;
    private boolean showStock = false;//默认不显示库存
    private boolean showSaleCount = false;//默认不显示销量
    /**
     * Unlike the stock and sales flags, this starts true, and it has no setter.
     */
    private boolean showMembersCommission = true;
    private String priceTagImgUrl;

    //底色
    private String backgroundColor;
    /**
     * Fallback for getBackgroundColor; it starts as "#f5f5f5", and setDefaultBg refuses null or
     * empty input, so this field is never null or empty.
     */
    private String defaultBg ="#f5f5f5";

    private LookMoreLinkInfo lookMoreLinkInfo;
    private String lookMoreImgUrl;//查看更多图片

    private boolean showAnchor;
    private String anchorBackgroundColor;
    private String anchorTextColor;
    private String subAnchorTextColor;
    private String anchorCheckedTextColor;
    private String subAnchorCheckedTextColor;
    private String subAnchorCheckedBackgroundColor;
    private boolean showShoppingCart;

    private int activeType;
    /**
     * module_height has a setter but module_width does not, so only the height can be changed
     * through these methods.
     */
    private int module_height;
    private int module_width;

    private boolean isSelf;
    private String checkedTextColor;

    private SecondExtend extend;

    public boolean isDecorationLastModule() {
        return isDecorationLastModule;
    }

    public void setDecorationLastModule(boolean decorationLastModule) {
        isDecorationLastModule = decorationLastModule;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isShowCategory() {
        return showCategory;
    }

    public String getTextColor() {
        return textColor;
    }

    /**
     * Pairs an int linkType with a string linkValue, both read-only here; Java's defaults leave
     * them at 0 and null until set.
     */
    public class LookMoreLinkInfo implements Serializable{


        private int linkType;
        private String linkValue;

        public int getLinkType() {
            return linkType;
        }

        public String getLinkValue() {
            return linkValue;
        }
    }

    public String getShowType() {
        return showType;
    }

    public String getTitle() {
        return title;
    }

    public LookMoreLinkInfo getLookMoreLinkInfo() {
        return lookMoreLinkInfo;
    }

    public String getLookMoreImgUrl() {
        return lookMoreImgUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public int getActiveType() {
        return activeType;
    }


    /**
     * TextUtils.isEmpty is true for both null and "", so either falls back to "#f2f2f2"; a module
     * sent with anchorBackgroundColor "" yields "#f2f2f2".
     */
    public String getAnchorBackgroundColor() {
        return TextUtils.isEmpty(anchorBackgroundColor)?"#f2f2f2":anchorBackgroundColor;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setAnchorBackgroundColor(String anchorBackgroundColor) {
        this.anchorBackgroundColor = anchorBackgroundColor;
    }

    /**
     * Unlike the anchor getters, this returns the stored value as is, so callers must handle null.
     */
    public String getSubAnchorCheckedBackgroundColor() {
        return subAnchorCheckedBackgroundColor;
    }

    public void setSubAnchorCheckedBackgroundColor(String subAnchorCheckedBackgroundColor) {
        this.subAnchorCheckedBackgroundColor = subAnchorCheckedBackgroundColor;
    }

    /**
     * Follows the same fallback rule as getAnchorBackgroundColor, with "#333333" as the default.
     */
    public String getAnchorCheckedTextColor() {
        return TextUtils.isEmpty(anchorCheckedTextColor)?"#333333":anchorCheckedTextColor;
    }

    public void setAnchorCheckedTextColor(String anchorCheckedTextColor) {
        this.anchorCheckedTextColor = anchorCheckedTextColor;
    }

    public String getSubAnchorCheckedTextColor() {
        return subAnchorCheckedTextColor;
    }

    public void setSubAnchorCheckedTextColor(String subAnchorCheckedTextColor) {
        this.subAnchorCheckedTextColor = subAnchorCheckedTextColor;
    }

    /**
     * Falls back to "#666666" when the value is null or empty, unlike getSubAnchorTextColor, which
     * returns the raw value, possibly null.
     */
    public String getAnchorTextColor() {
        return TextUtils.isEmpty(anchorTextColor)?"#666666":anchorTextColor;
    }

    public void setAnchorTextColor(String anchorTextColor) {
        this.anchorTextColor = anchorTextColor;
    }

    public String getSubAnchorTextColor() {
        return subAnchorTextColor;
    }

    public void setSubAnchorTextColor(String subAnchorTextColor) {
        this.subAnchorTextColor = subAnchorTextColor;
    }

    public void setShowSaleCount(boolean showSaleCount) {
        this.showSaleCount = showSaleCount;
    }

    public void setShowStock(boolean showStock) {
        this.showStock = showStock;
    }



    public String getPriceTagImgUrl() {
        return priceTagImgUrl;
    }

    public String getCornerLabelImgUrl() {
        return cornerLabelImgUrl;
    }

    public void setTagList(List<ExtendTagEntity> tagList) {
        this.tagList = tagList;
    }

    public List<ExtendTagEntity> getTagList() {
        return tagList;
    }

    public boolean isShowStock() {
        return showStock;
    }

    public boolean isShowSaleCount() {
        return showSaleCount;
    }

    public boolean isShowMembersCommission() {
        return showMembersCommission;
    }

    /**
     * Null or "" is ignored and the previous default stays, which keeps the fallback used by
     * getBackgroundColor non-empty; setDefaultBg("") after setDefaultBg("#ffffff") leaves
     * "#ffffff".
     */
    public void setDefaultBg(String defaultBg) {
        if(TextUtils.isEmpty(defaultBg)){
            return;
        }
        this.defaultBg = defaultBg;
    }

    /**
     * Returns backgroundColor when it is non-empty, else defaultBg; with backgroundColor null and
     * the default untouched, the result is "#f5f5f5".
     */
    public String getBackgroundColor() {
        return TextUtils.isEmpty(backgroundColor)? defaultBg :backgroundColor;
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
     * IllegalArgumentException for text it cannot parse, so a bad color string surfaces here, not
     * in the setters.
     */
    public int getBackgroundColorInt() {
        return Color.parseColor(getBackgroundColor());
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isShowAnchor() {
        return showAnchor;
    }

    public boolean isShowShoppingCart() {
        return showShoppingCart;
    }

    /**
     * Wraps the TitleInfo reached through getExtend().getTitleImgInfo(); either step returns null
     * when that value was never set.
     */
    public class SecondExtend {
        private TitleInfo titleImgInfo;

        public TitleInfo getTitleImgInfo() {
            return titleImgInfo;
        }
    }

    /**
     * Width and height are plain ints with no range check and default to 0.
     */
    public class TitleInfo {
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    public SecondExtend getExtend() {
        return extend;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public int getModule_height() {
        return module_height;
    }

    public int getModule_width() {
        return module_width;
    }

    public String getCheckedTextColor() {
        return checkedTextColor;
    }
}
