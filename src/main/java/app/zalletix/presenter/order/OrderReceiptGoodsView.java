/*
 * Page callback that receives the server's result string after receipt is confirmed.
 */
package app.zalletix.presenter.order;

/**
 * 确认收货回调
 */
public interface OrderReceiptGoodsView {
    void receiptGoodsSuccess(String result);
}
