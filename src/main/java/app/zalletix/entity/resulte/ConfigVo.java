/*
 * Holds store-level switches and settings: feature flags, a contact phone number, text and URL
 * fields, the self-pickup cancel days, a category style code and a comment status. Unset booleans
 * read false and unset ints read 0. Only some fields have setters, so the rest can only be filled
 * by code that writes the fields directly. Constants lists the category style codes under a
 * source-only IntDef.
 */
package app.zalletix.entity.resulte;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConfigVo {
    /**
     * "isOpenBalance": true, 是否开启余额
     * "contactTel": "",//联系人电话
     * "isOpenGiftCard" :true// 是否开启储值卡(礼品卡),
     */
    private boolean isOpenBalance;
    /**
     * Reads false unless set, like the other switches.
     */
    private boolean isOpenGiftCard;
    private boolean isOpenPetCard;
    private String contactTel;
    private String qualifications;
    private String priceDescUrl;
    private String giftCardExchangeRule;
    /**
     * 自提单取消天数
     */
    private int selfPickOrderCancelDays;
    /**
     * A plain int with no StoreClassifyStyleType annotation, so neither lint nor the setter limits
     * it to the codes in Constants; 0 when unset.
     */
    private int categoryStyle;
    private int openCommentStatus;

    public String getQualifications() {
        return qualifications;
    }

    public boolean isOpenGiftCard() {
        return isOpenGiftCard;
    }

    public void setOpenGiftCard(boolean openGiftCard) {
        isOpenGiftCard = openGiftCard;
    }

    public String getGiftCardExchangeRule() {
        return giftCardExchangeRule;
    }

    public int getCategoryStyle() {
        return categoryStyle;
    }

    public void setCategoryStyle(int categoryStyle) {
        this.categoryStyle = categoryStyle;
    }

    public String getPriceDescUrl() {
        return priceDescUrl;
    }

    public boolean isOpenPetCard() {
        return isOpenPetCard;
    }

    public boolean isOpenBalance() {
        return isOpenBalance;
    }

    /**
     * Returns the stored day count as an int; 0 when the value was never set.
     */
    public int isSelfPickOrderCancelDays() {
        return selfPickOrderCancelDays;
    }

    public int getOpenCommentStatus() {
        return openCommentStatus;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setOpenCommentStatus(int openCommentStatus) {
        this.openCommentStatus = openCommentStatus;
    }

    /**
     * The two style codes, 1 and 2, are grouped by StoreClassifyStyleType, an IntDef with source
     * retention. Lint can check ints annotated with it at compile time, and nothing of the
     * annotation is kept at runtime.
     */
    public static class Constants {
        public static final int STORE_CLASSIFY_FRAGMENT_STYLE_DEFAULT = 1;
        public static final int STORE_CLASSIFY_FRAGMENT_STYLE_NEW = 2;

        @IntDef({STORE_CLASSIFY_FRAGMENT_STYLE_DEFAULT, STORE_CLASSIFY_FRAGMENT_STYLE_NEW})
        @Retention(RetentionPolicy.SOURCE)
        public @interface StoreClassifyStyleType {
        }

    }
}
