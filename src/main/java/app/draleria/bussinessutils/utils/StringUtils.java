/*
 * Null-safe string checks: emptiness of any CharSequence, and equality that treats two nulls as
 * equal by delegating to TextUtils.equals.
 */
package app.draleria.bussinessutils.utils;

import android.text.TextUtils;

/**
 * 字符串工具
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * null 或长度为 0 时为 true
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 两个都为 null 时也相等
     */
    public static boolean isEquals(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
