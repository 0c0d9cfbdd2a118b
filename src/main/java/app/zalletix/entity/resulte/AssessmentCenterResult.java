/*
 * Holds a page of items still awaiting review, plus the overall total. Each ListBean carries the
 * order and commodity ids, the picture, the name, an integral count and a commentCommodity string,
 * all read-only.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 待评价商品
 */
public class AssessmentCenterResult implements Serializable {
    private List<ListBean> list;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean implements Serializable {
        private String orderId;
        private String commodityId;
        private String commodityPic;
        private String commodityName;
        /**
         * An int, so a missing value reads as 0.
         */
        private int integral;
        private String commentCommodity;

        public String getOrderId() {
            return orderId;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public String getCommodityPic() {
            return commodityPic;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public int getIntegral() {
            return integral;
        }

        public String getCommentCommodity() {
            return commentCommodity;
        }
    }
}
