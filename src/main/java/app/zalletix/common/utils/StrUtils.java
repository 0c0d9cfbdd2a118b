/*
 * Formats amount strings for display by trimming whitespace and removing trailing fractional
 * zeros.
 */
package app.zalletix.common.utils;

/**
 * 字符串处理
 */
public class StrUtils {

    private StrUtils() {
    }

    /**
     * 去掉金额小数部分末尾的 0，例如 "100.00" → "100"、"9.50" → "9.5"；null 返回空串
     */
    public static String interception(String number) {
        if (number == null) {
            return "";
        }
        String value = number.trim();
        // Whole-number strings keep their zeros, so "100" is never cut to "1".
        if (!value.contains(".")) {
            return value;
        }
        int end = value.length();
        while (end > 0 && value.charAt(end - 1) == '0') {
            end--;
        }
        // "5.0" becomes "5." and then "5".
        if (end > 0 && value.charAt(end - 1) == '.') {
            end--;
        }
        return value.substring(0, end);
    }
}
