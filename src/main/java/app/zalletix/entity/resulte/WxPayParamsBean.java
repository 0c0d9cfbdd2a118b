/*
 * Payment parameters: inherits payWay and the ysf block from YunShanFuPayEntity, then adds a trade
 * number, a zero-pay flag, a YLResponseEntity block and a TBean block. TBean carries the signed
 * values an app payment call needs: app id, partner id, prepay id, package value, nonce, timestamp
 * and signature. Only getters exist, so values are fixed once loaded.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 微信（含银联聚合、云闪付）支付参数
 */
public class WxPayParamsBean extends YunShanFuPayEntity implements Serializable {
    private String tradeNo;
    private boolean zeroPay;
    private YLResponseEntity yl;
    private TBean t;

    public String getTradeNo() {
        return tradeNo;
    }

    public boolean isZeroPay() {
        return zeroPay;
    }

    public YLResponseEntity getYl() {
        return yl;
    }

    public TBean getT() {
        return t;
    }

    public static class TBean implements Serializable {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
