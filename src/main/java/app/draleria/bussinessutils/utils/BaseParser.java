/*
 * Parses trimmed numeric strings and returns a fallback instead of throwing. For example, " 42 "
 * gives 42, while "4.2" or "abc" passed to parseInt give the default.
 */
package app.draleria.bussinessutils.utils;

/**
 * 不抛异常的数字解析
 */
public class BaseParser {

    private BaseParser() {
    }

    /**
     * 解析失败返回 0
     */
    public static int parseInt(String value) {
        return parseInt(0, value);
    }

    /**
     * 解析失败返回 defaultValue
     */
    public static int parseInt(int defaultValue, String value) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Out-of-range input such as "3000000000" also throws NumberFormatException and so
            // yields the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 解析失败返回 defaultValue
     */
    public static long parseLong(long defaultValue, String value) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 解析失败返回 0
     */
    public static double parseDouble(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // Forms like "1e3" (1000.0) and "NaN" are accepted and returned as parsed.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
