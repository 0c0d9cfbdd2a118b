/*
 * Lists followed stores, each with an id, a name, an image URL and a selection flag.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 关注的店铺
 */
public class CollectStoreResult implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String storeId;
        private String name;
        private String storeUrl;
        /**
         * Defaults to false and has no setter, so selection toggled in the UI cannot be written
         * back into this object.
         */
        private boolean select;

        public String getStoreId() {
            return storeId;
        }

        public String getName() {
            return name;
        }

        public String getStoreUrl() {
            return storeUrl;
        }

        public boolean isSelect() {
            return select;
        }
    }
}
