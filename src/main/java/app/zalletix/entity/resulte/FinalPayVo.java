/*
 * An order awaiting its final payment: the order number, the payment deadline string, an integer
 * delivery type and the commodity lines in details.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 待付尾款订单
 */
public class FinalPayVo implements Serializable {
    private String orderNo;
    private String finalPayEndTime;
    private int deliveryType;
    private List<DetailBean> details;

    public String getOrderNo() {
        return orderNo;
    }

    public String getFinalPayEndTime() {
        return finalPayEndTime;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public List<DetailBean> getDetails() {
        return details;
    }

    /**
     * One commodity line of the order, carrying only the commodity's name and picture address.
     */
    public static class DetailBean implements Serializable {
        private String commodityName;
        private String commodityPic;

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityPic() {
            return commodityPic;
        }
    }
}
