/*
 * Pairs one order's detail object with its deposit information so both travel as one value. The
 * two-argument constructor fills both at once; the empty constructor plus the setters fill them
 * one at a time.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 订单详情与定金信息
 */
public class OrderDetailsDepositBean implements Serializable {
    private OrderDetailsBeanRequest detailsBean;
    private DepositInfoBean depositInfoBean;

    public OrderDetailsDepositBean() {
    }

    /**
     * Neither argument is checked, so either field may hold null.
     */
    public OrderDetailsDepositBean(OrderDetailsBeanRequest detailsBean, DepositInfoBean depositInfoBean) {
        this.detailsBean = detailsBean;
        this.depositInfoBean = depositInfoBean;
    }

    public OrderDetailsBeanRequest getDetailsBean() {
        return detailsBean;
    }

    public void setDetailsBean(OrderDetailsBeanRequest detailsBean) {
        this.detailsBean = detailsBean;
    }

    public DepositInfoBean getDepositInfoBean() {
        return depositInfoBean;
    }

    public void setDepositInfoBean(DepositInfoBean depositInfoBean) {
        this.depositInfoBean = depositInfoBean;
    }
}
