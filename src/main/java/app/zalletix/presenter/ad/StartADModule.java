/*
 * Holds the launch-ad response: a JSON string in extend, and a list of page modules whose content
 * entries each give an image, a link type and a link value. AdExtend matches the shape of that
 * extend JSON. All members expose getters only, so values come solely from deserialization.
 */
package app.zalletix.presenter.ad;

import java.io.Serializable;
import java.util.List;

/**
 * 启动页广告
 */
public class StartADModule implements Serializable {
    private String extend; //{"time": 秒}
    private List<pageModuleListBean> pageModuleList;

    public String getExtend() {
        return extend;
    }

    public List<pageModuleListBean> getPageModuleList() {
        return pageModuleList;
    }

    public static class AdExtend implements Serializable {
        private int time;

        public int getTime() {
            return time;
        }
    }

    public static class pageModuleListBean implements Serializable {
        private List<pmContentListBean> pmContentList;

        public List<pmContentListBean> getPmContentList() {
            return pmContentList;
        }

        public static class pmContentListBean implements Serializable {
            private String value; //图片地址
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
