/*
 * Describes the commission earned on one order: the buyer's avatar and nickname, the pay time, the
 * order number and the total, plus one detail line per commodity with its quantity, price and
 * commission. Money values are strings as received.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 佣金明细（按订单）
 */
public class CommissionDetailBean implements Serializable {
    private String customerImg;
    private String nickName;
    private String orderPayTime;
    private String orderNo;
    /**
     * Taken as sent. Nothing here checks it against the sum of the lines' commissionMoney, and
     * nothing is summed from detailList.
     */
    private String totalCommissionMoney;
    private List<DataListBean> detailList;

    public String getCustomerImg() {
        return customerImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderPayTime() {
        return orderPayTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTotalCommissionMoney() {
        return totalCommissionMoney;
    }

    public List<DataListBean> getDetailList() {
        return detailList;
    }

    public static class DataListBean implements Serializable {
        private String commodityName;
        private String commodityPic;
        /**
         * A primitive int, so it reads 0 when not set.
         */
        private int quantity;
        private String price;
        private String commissionMoney;

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityPic() {
            return commodityPic;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getPrice() {
            return price;
        }

        public String getCommissionMoney() {
            return commissionMoney;
        }
    }
}
