package app.zalletix.listener;

/**
 * 凑单商品价格变化
 */
public interface OnCollectPriceCallBack {
    /**
     * @param price 本次变化的金额（带符号）
     */
    void onResult(String price);
}
