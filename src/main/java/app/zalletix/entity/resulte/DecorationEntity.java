/*
 * Models a decorated page as a tree: the page holds a list of modules, and each module holds a
 * list of elements with a value and a link. Page-level fields are getter-only. Modules expose
 * setters for title, page type, like state, like count and share config, and elements expose
 * setters for their link fields, so those values can be changed after the tree is read.
 * CouponSecondDecoration reuses the element type through its detail field.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 装修页面
 */
public class DecorationEntity implements Serializable {
    private String title;
    private int type; //页面类型
    private String extend; //分享配置 JSON
    /**
     * Like state and like count are strings, not a boolean and a number, so callers must parse
     * them; both are null when absent.
     */
    private String isCustomerLike;
    private String likeCount;
    /**
     * Null when the page has no modules.
     */
    private List<DecorationModule> moduleDatas;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getExtend() {
        return extend;
    }

    public String getIsCustomerLike() {
        return isCustomerLike;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public List<DecorationModule> getModuleDatas() {
        return moduleDatas;
    }

    /**
     * 装修模块
     */
    public static class DecorationModule implements Serializable {
        private int id;
        private int pageId;
        /**
         * Ints such as moduleType, style and sort read 0 when absent.
         */
        private int moduleType;
        private int style;
        private int sort;
        private int status;
        private String title;
        private String icon;
        private String extend;
        private String utime;
        /**
         * These fields share names with page-level fields, and their setters let the page's values
         * be written onto each module.
         */
        private int pageType;
        private String isCustomerLike;
        private String likeCount;
        private ShareConfig shareConfig;
        /**
         * Null when the module has no elements.
         */
        private List<DecorationDetail> details;

        public int getId() {
            return id;
        }

        public int getPageId() {
            return pageId;
        }

        public int getModuleType() {
            return moduleType;
        }

        public int getStyle() {
            return style;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public String getExtend() {
            return extend;
        }

        public String getUtime() {
            return utime;
        }

        public int getPageType() {
            return pageType;
        }

        public void setPageType(int pageType) {
            this.pageType = pageType;
        }

        public String getIsCustomerLike() {
            return isCustomerLike;
        }

        public void setIsCustomerLike(String isCustomerLike) {
            this.isCustomerLike = isCustomerLike;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public ShareConfig getShareConfig() {
            return shareConfig;
        }

        public void setShareConfig(ShareConfig shareConfig) {
            this.shareConfig = shareConfig;
        }

        public List<DecorationDetail> getDetails() {
            return details;
        }
    }

    /**
     * 装修元素（图片、链接）
     */
    public static class DecorationDetail implements Serializable {
        private String value;
        /**
         * Zero when absent, so a missing link type cannot be told apart from a real 0.
         */
        private int linkType;
        /**
         * linkType, linkValue and extendStr have setters, so a link can be rewritten after load;
         * value cannot.
         */
        private String linkValue;
        private String extendStr; //链接附带数据

        public String getValue() {
            return value;
        }

        public int getLinkType() {
            return linkType;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public String getLinkValue() {
            return linkValue;
        }

        public void setLinkValue(String linkValue) {
            this.linkValue = linkValue;
        }

        public String getExtendStr() {
            return extendStr;
        }

        public void setExtendStr(String extendStr) {
            this.extendStr = extendStr;
        }
    }
}
