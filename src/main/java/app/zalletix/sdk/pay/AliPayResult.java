/*
 * Wraps the string map returned by the Alipay payV2 call, copying out its resultStatus, result and
 * memo entries. toString joins all three into one string.
 */
package app.zalletix.sdk.pay;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果：resultStatus（9000 成功，8000 处理中，6001 取消）、result、memo
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null instead of throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
