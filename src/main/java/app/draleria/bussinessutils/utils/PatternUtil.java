/*
 * Checks phone numbers and 18-character ID numbers with anchored regular expressions on trimmed
 * input. For ID numbers it also runs a weighted checksum test on the last character.
 */
package app.draleria.bussinessutils.utils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class PatternUtil {

    /**
     * 中国大陆手机号：1 开头的 11 位数字，第二位 3-9
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 18 位身份证号，最后一位可为 X
     */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");

    /**
     * One weight for each of the 17 leading digits, matched by index.
     */
    private static final int[] ID_CARD_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CARD_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private PatternUtil() {
    }

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * 18 位身份证号，并校验最后一位校验码
     */
    public static boolean isIdCardNum(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim();
        if (!ID_CARD.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The regex has already guaranteed that these 17 characters are digits.
            sum += (id.charAt(i) - '0') * ID_CARD_WEIGHT[i];
        }
        // The weighted sum modulo 11 picks the expected last character; for example, a sum of 200
        // gives index 2, which is 'X', and toUpperCase lets a lowercase x match too.
        return Character.toUpperCase(id.charAt(17)) == ID_CARD_CHECK[sum % 11];
    }
}
