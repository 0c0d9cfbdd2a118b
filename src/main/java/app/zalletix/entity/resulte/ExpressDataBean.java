/*
 * A logistics track, kept as a list of DetailsBean steps, each with an accept time, a station, a
 * message and an action code. DetailsBean implements MultiItemEntity so that a
 * BaseRecyclerViewAdapterHelper adapter can list the steps.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 物流轨迹
 */
public class ExpressDataBean implements Serializable {
    private List<DetailsBean> details;

    public List<DetailsBean> getDetails() {
        return details;
    }

    public static class DetailsBean implements Serializable, MultiItemEntity {
        private String acceptTime;
        private String acceptStation;
        private String message;
        private int action;

        @Override
        public int getItemType() {
            return 0;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getMessage() {
            return message;
        }

        public int getAction() {
            return action;
        }
    }
}
