package app.zalletix.sdk.pay;

/**
 * 第三方支付结果
 */
public interface IPayCallBack {
    /**
     * @param resultCode 0 成功，-1 失败，-2 取消
     */
    void payCallBack(int resultCode);
}
