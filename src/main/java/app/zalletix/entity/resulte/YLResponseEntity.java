package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 银联聚合支付下单结果
 */
public class YLResponseEntity implements Serializable {
    private AliAppPayRequest appPayRequest;

    public AliAppPayRequest getAppPayRequest() {
        return appPayRequest;
    }

    public static class AliAppPayRequest implements Serializable {
        private String appScheme;

        public String getAppScheme() {
            return appScheme;
        }
    }
}
