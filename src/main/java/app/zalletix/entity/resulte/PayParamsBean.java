/*
 * Pairs a trade number with a result object of any type T, where T is chosen by the caller.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 余额 / 储值卡支付结果
 */
public class PayParamsBean<T> implements Serializable {
    private String tradeNo;
    private T t;

    public String getTradeNo() {
        return tradeNo;
    }

    public T getT() {
        return t;
    }
}
