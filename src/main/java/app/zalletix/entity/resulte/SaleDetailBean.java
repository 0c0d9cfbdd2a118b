/*
 * Models one sales-detail query and its answer. The time window is either a month or a start/end
 * range, with a flag for whether a start has been chosen; the answer adds a sales total and a list
 * of orders. Each OrderListBean holds commission totals and DetailListBean lines, one per
 * commodity. Only startTime, endTime and hasChooseStartTime have setters, so only these can change
 * in code while a range is picked; every other field is read-only.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 销售明细（按时间段）
 */
public class SaleDetailBean implements Serializable {
    private int timeType; //1 按月
    /**
     * Month value for the monthly mode; it has no setter, so it is only filled from outside.
     */
    private String mothTime;
    private String startTime;
    private String endTime;
    /**
     * Mutable flag that stays false until set; it is changed alongside the start and end setters.
     */
    private boolean hasChooseStartTime;
    /**
     * Money values here and in the nested classes are strings, so any sum or comparison needs
     * parsing first.
     */
    private String salesTotal;
    private List<OrderListBean> orderList;

    public int getTimeType() {
        return timeType;
    }

    public String getMothTime() {
        return mothTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isHasChooseStartTime() {
        return hasChooseStartTime;
    }

    public void setHasChooseStartTime(boolean hasChooseStartTime) {
        this.hasChooseStartTime = hasChooseStartTime;
    }

    public String getSalesTotal() {
        return salesTotal;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * One paid order in the window, with the buyer's avatar and nickname, the pay time, the order
     * number and its commodity lines.
     */
    public static class OrderListBean implements Serializable {
        private String customerImg;
        private String nickName;
        private String orderPayTime;
        private String orderNo;
        /**
         * Order-level commission is read as given; nothing here computes it from detailList, so it
         * can differ from the sum of the lines' commissionMoney.
         */
        private String totalCommissionMoney;
        private List<DetailListBean> detailList;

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

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public static class DetailListBean implements Serializable {
            private String commodityName;
            private String commodityPic;
            /**
             * Quantity is an int while price and commissionMoney are strings; for 3 items at price
             * "2.50", the price must be parsed before it is multiplied by 3.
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
}
