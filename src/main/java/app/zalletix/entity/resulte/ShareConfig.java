/*
 * Holds share settings for a decorated page: share text, share image, mini-program path,
 * cart-entry flag and a commodity style code. Text, image and path have setters; the flag and
 * style are read-only.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 分享配置（装修页 extend）
 */
public class ShareConfig implements Serializable {
    private String shareContent;
    private String shareUrl = ""; //分享图，没有时为空串（海报框的封面地址不能为 null）
    private String miniPath; //小程序路径
    /**
     * A boxed Boolean, so it is null when unset; unboxing it straight into a boolean throws
     * NullPointerException.
     */
    private Boolean showShopCart; //是否显示购物车入口
    private int commdoityStyle; //商品横滑样式

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Passing null replaces the empty-string default that the field comment requires.
     */
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getMiniPath() {
        return miniPath;
    }

    public void setMiniPath(String miniPath) {
        this.miniPath = miniPath;
    }

    public Boolean getShowShopCart() {
        return showShopCart;
    }

    public int getCommdoityStyle() {
        return commdoityStyle;
    }
}
