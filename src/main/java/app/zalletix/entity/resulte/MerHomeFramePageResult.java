/*
 * Read-only three-level tree: a page holds modules, each module holds content entries, and each
 * entry pairs a display value with a link type and a link value. Any list may be null, so check
 * each level before walking it.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 页面框架（热搜、广告等模块）
 */
public class MerHomeFramePageResult implements Serializable {
    private List<PageModuleListBean> pageModuleList;

    public List<PageModuleListBean> getPageModuleList() {
        return pageModuleList;
    }

    public static class PageModuleListBean implements Serializable {
        /**
         * Opaque string. Nothing in this class parses it.
         */
        private String extend;
        private List<PmContentListBean> pmContentList;

        public String getExtend() {
            return extend;
        }

        public List<PmContentListBean> getPmContentList() {
            return pmContentList;
        }

        public static class PmContentListBean implements Serializable {
            private String value;
            /**
             * Int code paired with linkValue. This class does not interpret its values.
             */
            private int linkType;
            private String linkValue;

            public String getValue() {
                return value;
            }

            public int getLinkType() {
                return linkType;
            }

            public String getLinkValue() {
                return linkValue;
            }
        }
    }
}
