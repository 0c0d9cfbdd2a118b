/*
 * Base payment parameters: a payWay string and a nested Ysf that holds one tn string.
 * WxPayParamsBean extends this class to add further blocks.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 云闪付支付参数
 */
public class YunShanFuPayEntity implements Serializable {
    private String payWay;
    private Ysf ysf;

    public String getPayWay() {
        return payWay;
    }

    public Ysf getYsf() {
        return ysf;
    }

    public static class Ysf implements Serializable {
        private String tn;

        public String getTn() {
            return tn;
        }
    }
}
