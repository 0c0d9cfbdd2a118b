/*
 * Carries a refresh flag and a category code; RefreshClassifyEvent is a non-static inner class, so
 * creating one needs an outer ClassifyEvent instance.
 */
package app.zalletix.rn.module.event;

import java.io.Serializable;

public class ClassifyEvent implements Serializable {
    /**
     * 分类刷新
     */
    public class RefreshClassifyEvent{
        public boolean isRefresh;
        public String cateGoryCode;
        public RefreshClassifyEvent(boolean isRefresh,String cateGoryCode){
            this.isRefresh=isRefresh;
            this.cateGoryCode=cateGoryCode;
        }
    }
}
