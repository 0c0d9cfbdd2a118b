/*
 * Gives app-wide helpers through one lazily created shared instance. It reads the cached login
 * flag and token from SpManager under the "qqw_login" group, and it formats price strings for
 * display.
 */
package app.zalletix.common.utils;

import android.text.TextUtils;

import app.zalletix.common.SpManager;

import java.text.NumberFormat;

/**
 * @SUMMARY:以下为公共方法部分
 * @Singleton PATTERN
 */
public class BusinessUtils {

    public static BusinessUtils businessUtils;

    public static BusinessUtils getInstance() {
        if (businessUtils == null) {
            synchronized (BusinessUtils.class) {
                businessUtils = new BusinessUtils();
                return businessUtils;
            }
        }
        return businessUtils;
    }

    public boolean checkLoginStatus() {
        // Returns false when no login flag has been stored.
        return SpManager.getInstance().getBoolean("qqw_login", "CACHE_LOGIN_STATUS", false);
    }

    public static String getCacheToken() {
        return SpManager.getInstance().getString("qqw_login", "CACHE_LOGIN_TOKEN");
    }

    /**
     * Parses the text as a double and formats it with default-locale grouping and at most two
     * decimals. In an English locale, "1234.5" gives "1,234.5" and "3.456" gives "3.46". Null or
     * empty text gives "", and text that is not numeric throws NumberFormatException.
     */
    public String getPrice(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        return nf.format(Double.valueOf(s));
    }

}
