/*
 * A list of promotions, each reduced to an id and a name. Here the id is a String, unlike the int
 * promotionId in the session and commodity classes.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 促销活动列表
 */
public class PromotionResult implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String promotionId;
        private String promotionName;

        public String getPromotionId() {
            return promotionId;
        }

        public String getPromotionName() {
            return promotionName;
        }
    }
}
