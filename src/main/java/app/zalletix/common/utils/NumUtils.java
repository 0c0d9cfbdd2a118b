/*
 * Multiplies a price string by a count with BigDecimal, so decimal text keeps its exact value
 * instead of drifting through double arithmetic.
 */
package app.zalletix.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算
 */
public class NumUtils {

    private NumUtils() {
    }

    /**
     * 礼品卡合计：面额 × 数量，保留两位小数；面额不是数字时按 0
     */
    public static String formatGiftMoney(String money, int quantity) {
        BigDecimal value;
        try {
            value = new BigDecimal(money == null ? "0" : money.trim());
        } catch (NumberFormatException e) {
            value = BigDecimal.ZERO;
        }
        // Example: "0.125" × 3 = 0.375, which rounds half-up to "0.38". Input "abc" × 3 gives
        // "0.00".
        return value.multiply(BigDecimal.valueOf(quantity)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
