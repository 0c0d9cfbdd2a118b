/*
 * Page callback that receives the return order numbers after an after-sale request succeeds.
 */
package app.zalletix.presenter.order;

/**
 * 申请售后回调
 */
public interface OrderApplyRefundsView {
    void orderRefundsSuccess(String backOrderNos);
}
