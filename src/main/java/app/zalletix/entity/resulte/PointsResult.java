/*
 * Holds one page of points history: list holds entries with a title, points and a time, and total
 * is carried beside it. Here integral is text, unlike the int used in other classes, so parse it
 * before summing.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 积分明细
 */
public class PointsResult implements Serializable {
    private List<ListBean> list;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean implements Serializable {
        private String title;
        private String integral;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getIntegral() {
            return integral;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
