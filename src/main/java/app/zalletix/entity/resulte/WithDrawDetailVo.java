/*
 * List of withdrawal records, each with an id, title, amount string, integer status code and
 * application time, all read-only with no setters.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 提现记录
 */
public class WithDrawDetailVo implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int applyId;
        private String title;
        private String applyAmount;
        /**
         * Only 1, 2 and 3 are documented; this class defines no meaning for any other value.
         */
        private int applyStatus; //1 提现中 2 成功 3 失败
        private String applyTime;

        public int getApplyId() {
            return applyId;
        }

        public String getTitle() {
            return title;
        }

        public String getApplyAmount() {
            return applyAmount;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public String getApplyTime() {
            return applyTime;
        }
    }
}
