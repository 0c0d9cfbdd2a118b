/*
 * Formats amount strings to two decimals for display.
 */
package app.zalletix.zpage.commission.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式化
 */
public class MoneyUtil {

    private MoneyUtil() {
    }

    /**
     * 转成两位小数的金额文本（"12.5" -> "12.50"），空或不是数字按 0.00
     */
    public static String toNormalMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }
        try {
            // Whitespace is trimmed, then the value is rounded half-up: "12.345" gives "12.35" and
            // " 7 " gives "7.00"; an all-blank string fails parsing and falls to "0.00".
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }
}
