/*
 * Wraps the order result of an aggregated payment in an AliAppPayRequest, a map of raw JSON
 * values.
 */
package app.zalletix.entity.resulte;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * 银联聚合支付下单结果
 */
public class YLResponseEntity implements Serializable {
    private AliAppPayRequest appPayRequest;

    public AliAppPayRequest getAppPayRequest() {
        return appPayRequest;
    }

    /**
     * 原样交给支付插件的下单参数（订单号、金额等，各渠道字段不同），所以保留全部字段
     */
    public static class AliAppPayRequest extends LinkedHashMap<String, JsonElement> {

        /**
         * Returns null when the key is absent or holds JSON null, otherwise the value as a string.
         * getAsString throws if the element is a JSON object.
         */
        public String getAppScheme() {
            JsonElement appScheme = get("appScheme");
            return appScheme == null || appScheme.isJsonNull() ? null : appScheme.getAsString();
        }
    }
}
