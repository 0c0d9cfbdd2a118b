/*
 * Masks 11-digit numbers that start with 1 for display and leaves other input unchanged.
 */
package app.zalletix.common.utils;

/**
 * 手机号处理
 */
public class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * 11 位手机号隐藏中间四位（138****5678），其他内容原样返回，null 返回空串
     */
    public static String blurPhone(String phone) {
        if (phone == null) {
            return "";
        }
        // Only exactly 11 digits starting with 1 match. Spaces, dashes or a country prefix leave
        // the number unmasked.
        if (phone.matches("^1\\d{10}$")) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }
}
