/*
 * Holds one web page's settings and travels to the web activity as a Serializable Intent extra.
 * webPageType picks the page's behavior through the type constants. The boolean flags choose which
 * title bar controls appear. Every field is a primitive or a String, so default Java serialization
 * carries the whole bean.
 */
package app.zalletix.h5.bean;

import java.io.Serializable;

public class WebPageBean implements Serializable {
    /**
     * Type codes compared with getWebPageType. WebTitleBar and WebPageFilterPresenter test only
     * against WEB_PAGE_OTHERS.
     */
    public static final int WEB_E_WATER_ORDER_LIST = 39;//企业流水
    public static final int WEB_PAGE_OTHERS = 26;//普通网页

    /**
     * Defaults to 0, which matches neither constant, so a bean left unset is handled as a
     * non-ordinary page: portrait, not refreshed, and going back.
     */
    private int webPageType;

    private String webPageUrl;
    private String title;
    private String id;
    /**
     * The like state, applied by the title bar only when isStorePage is true.
     */
    private boolean isStore;
    /**
     * 店铺相关页面，店铺首页，商品详情页面，收藏了２个按钮，可收藏和分享
     */
    private boolean isStorePage;
    private boolean isPost;
    private String postKeyValue;
    private String filterPageUrl;
    /**
     * Read by WebTitleBar.setShowShare to show or hide the share icon.
     */
    private boolean isSharePage;
    private String easyPayOrderId;

    public boolean isIvBack() {
        return isIvBack;
    }

    public void setIvBack(boolean ivBack) {
        isIvBack = ivBack;
    }

    /**
     * False by default, so the title bar shows the back text instead of the back image unless
     * setIvBack(true) is called.
     */
    private boolean isIvBack;

    public boolean isPost() {
        return isPost;
    }

    public void setPost(boolean post) {
        isPost = post;
    }

    public String getPostKeyValue() {
        return postKeyValue;
    }

    public void setPostKeyValue(String postKeyValue) {
        this.postKeyValue = postKeyValue;
    }

    public boolean isStorePage() {
        return isStorePage;
    }

    public void setStorePage(boolean storePage) {
        isStorePage = storePage;
    }


    public String getFilterPageUrl() {
        return filterPageUrl;
    }

    public boolean isSharePage() {
        return isSharePage;
    }

    public void setSharePage(boolean sharePage) {
        isSharePage = sharePage;
    }

    public void setFilterPageUrl(String filterPageUrl) {
        this.filterPageUrl = filterPageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getWebPageType() {
        return webPageType;
    }

    public boolean isStore() {
        return isStore;
    }

    public void setStore(boolean store) {
        isStore = store;
    }

    public void setWebPageType(int webPageType) {
        this.webPageType = webPageType;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    public String getEasyPayOrderId() {
        return easyPayOrderId;
    }

    public void setEasyPayOrderId(String easyPayOrderId) {
        this.easyPayOrderId = easyPayOrderId;
    }
}
