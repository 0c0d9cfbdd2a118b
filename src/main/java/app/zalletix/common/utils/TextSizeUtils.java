/*
 * Builds SpannableStrings that render parts of a display string, mostly prices, at different
 * sizes, colours or weights. Sizes come from static tables in dp (AbsoluteSizeSpan with dip true).
 * They are applied either by fixed character positions or by splitting at the first decimal point
 * into head, integer and fraction parts. The tables are shared class state, and setSizeArray
 * replaces only the first one, so it changes every later getTransferStr call and nothing else.
 * Most methods catch index errors and return the string with whatever spans were set before the
 * failure; getGiftAgreeStr and getTransferStrCart let those errors reach the caller.
 */
package app.zalletix.common.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class TextSizeUtils {

    /**
     * Sizes in dp for the first character, the integer part and the decimal part in
     * getTransferStr; this is the only table setSizeArray can replace.
     */
    private static int[] priceSizeArray = {24, 32, 24};
    /**
     * Used by getTransferStrShare for its three segments, and by getRefundsStr, which reads only
     * the first two entries.
     */
    private static int[] priceSizeArray2 = {14, 18, 14};
    /**
     * First character and the rest, in getTransferStrShareMoney.
     */
    private static int[] priceSizeArray3 = {14, 24};
    /**
     * Prefix, highlighted amount and tail, in getTransferStrMon.
     */
    private static int[] priceSizeArray4 = {14, 18, 14};
    /**
     * Same three-part layout as priceSizeArray, used by getTransferStrNewShare.
     */
    private static int[] priceSizeArray5 = {16, 20, 14};
    /**
     * Prefix, integer part and decimal part, in getGiftDetailPrice.
     */
    private static int[] priceSizeArray6 = {14, 20, 16};

    /**
     * Takes effect for all later getTransferStr calls anywhere, since the table is static; pass
     * the first-character, integer and decimal sizes in that order.
     */
    public static void setSizeArray(int t1, int t2, int t3) {
        priceSizeArray = new int[]{t1, t2, t3};
    }

    /**
     * transfer string Size
     */
    public static SpannableString getTransferStr(String targetStr) {
        SpannableString spStr = new SpannableString(targetStr);
        try {
            //小数点
            int smallPosition = -1;
            // Example: "¥12.50" gets 24dp on "¥" (0 to 1), 32dp on "12" (1 to the dot at 3) and
            // 24dp on ".50" (3 to 6). Without a dot, the middle span runs to the end and no third
            // span is set.
            int firstIndex = 1;
            int secondIndex = targetStr.length();
            // An empty string makes this setSpan throw, and the catch returns it unstyled. A dot
            // at index 0 puts the middle span's end before its start, so that call throws and only
            // this first span remains.
            spStr.setSpan(new AbsoluteSizeSpan(priceSizeArray[0], true), 0, firstIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (targetStr.contains(".")) {
                secondIndex = targetStr.indexOf(".");
                smallPosition = secondIndex;
            }
            spStr.setSpan(new AbsoluteSizeSpan(priceSizeArray[1], true), firstIndex, secondIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            if (smallPosition != -1) {
                spStr.setSpan(new AbsoluteSizeSpan(priceSizeArray[2], true), smallPosition,
                        targetStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spStr;
    }

    //实例化SpannableString     
    public static SpannableString getTransferStrShare(String targetStr, int priceLength) {
        SpannableString spStr = new SpannableString(targetStr);
        try {
            // Fixed layout: 3 prefix characters, then priceLength price characters, then the rest.
            // Example: a 10-character string with priceLength 4 gets 14dp on 0-3, 18dp on 3-7 and
            // 14dp on 7-10. If priceLength + 3 exceeds the length, the second setSpan throws and
            // the catch skips the rest.
            spStr.setSpan(new AbsoluteSizeSpan(priceSizeArray2[0], true), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new AbsoluteSizeSpan(priceSizeArray2[1], true), 3, priceLength + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new AbsoluteSizeSpan(priceSizeArray2[2], true), priceLength + 3, targetStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spStr;
    }

    public static SpannableString getTransferStrShareMoney(String targetStr) {
        SpannableString spStr = new SpannableString(targetStr);
        try {
            // Only the first character is small; an empty string throws here and comes back
            // unstyled.
            spStr.setSpan(new AbsoluteSizeSpan(priceSizeArray3[0], true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new AbsoluteSizeSpan(priceSizeArray3[1], true), 1, targetStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spStr;
    }

    /**
     * 货到付款—实付金额商品详情页红色
     */
    public static SpannableString getTransferStrMon(String targetStr, int lengthThree, int lengthTwo) {
        SpannableString spStr = new SpannableString(targetStr);
        try {
            // Segments are lengthTwo prefix characters, then lengthThree characters that get both
            // the larger size and the #f23d3d colour, then the rest. Example: lengthTwo 2 and
            // lengthThree 4 on an 8-character string give 0-2, 2-6 and 6-8.
            spStr.setSpan(new AbsoluteSizeSpan(priceSizeArray4[0], true), 0, lengthTwo, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new AbsoluteSizeSpan(priceSizeArray4[1], true), lengthTwo, lengthTwo + lengthThree, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The colour span is EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
            // amount does not take the colour, unlike the size spans.
            spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#f23d3d")), lengthTwo, lengthTwo + lengthThree, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new AbsoluteSizeSpan(priceSizeArray4[2], true), lengthThree + lengthTwo, targetStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spStr;
    }

    /**
     * transfer string Size new OrderPostersBean
     */
    public static SpannableString getTransferStrNewShare(String targetStr) {
        // Same split as getTransferStr, but reads priceSizeArray5, so setSizeArray does not affect
        // it.
        SpannableString spStr = new SpannableString(targetStr);
        try {
            //小数点
            int smallPosition = -1;
            int firstIndex = 1;
            int secondIndex = targetStr.length();
            spStr.setSpan(new AbsoluteSizeSpan(priceSizeArray5[0], true), 0, firstIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (targetStr.contains(".")) {
                secondIndex = targetStr.indexOf(".");
                smallPosition = secondIndex;
            }
            spStr.setSpan(new AbsoluteSizeSpan(priceSizeArray5[1], true), firstIndex, secondIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            if (smallPosition != -1) {
                spStr.setSpan(new AbsoluteSizeSpan(priceSizeArray5[2], true), smallPosition,
                        targetStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spStr;
    }


    /**
     * 设置同意协议的文本颜色
     */
    public static SpannableString getGiftAgreeStr(String targetStr) {
        SpannableString spStr = new SpannableString(targetStr);
        // Colours from index 7 to the end. There is no try block, so a string shorter than 7
        // characters makes setSpan throw to the caller.
        spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5400")), 7, targetStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spStr;
    }


    //瑞币申请退款
    public static SpannableString getRefundsStr(String targetStr) {
        SpannableString spStr = new SpannableString(targetStr);
        try {
            // First 5 characters at priceSizeArray2[0]; everything after is bold and at
            // priceSizeArray2[1]. Example: a 9-character string gets 14dp on 0-5 and bold 18dp on
            // 5-9.
            spStr.setSpan(new AbsoluteSizeSpan(priceSizeArray2[0], true), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new StyleSpan(Typeface.BOLD), 5, targetStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new AbsoluteSizeSpan(priceSizeArray2[1], true), 5, targetStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spStr;
    }

    /**
     * 礼品卡详情
     *
     * @param targetStr
     * @return
     */
    public static SpannableString getGiftDetailPrice(String targetStr) {
        SpannableString spStr = new SpannableString(targetStr);
        try {
            // The first 5 characters are a 14dp prefix in #333333. From index 5 to the dot comes
            // the 20dp integer part, and from the dot to the end the 16dp decimal part, both in
            // #f23d3d.
            spStr.setSpan(new AbsoluteSizeSpan(priceSizeArray6[0], true), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int secondIndex = targetStr.length();
            //小数点
            int smallPosition = -1;
            if (targetStr.contains(".")) {
                secondIndex = targetStr.indexOf(".");
                smallPosition = secondIndex;
            }
            spStr.setSpan(new AbsoluteSizeSpan(priceSizeArray6[1], true), 5, secondIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // This colour span starts at index 4, one before the size span, so it overlaps the
            // last prefix character, which also carries the #333333 span.
            spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#f23d3d")), 4, secondIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (smallPosition != -1) {
                spStr.setSpan(new AbsoluteSizeSpan(priceSizeArray6[2], true), smallPosition, targetStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#f23d3d")), smallPosition, targetStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spStr;
    }

    /**
     * 购物车 --总金额
     */
    public static SpannableString getTransferStrCart(String targetStr) {
        SpannableString spStr = new SpannableString(targetStr);
        // Uses fixed 14/20/14dp sizes rather than a table, so neither setSizeArray nor the arrays
        // above change them. The spans are EXCLUSIVE_INCLUSIVE, so text appended at a segment's
        // end takes its size. Nothing is caught: an empty string throws from this first setSpan.
        spStr.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        int smallPosition = -1;
        int secondIndex;
        // Example: "¥8.5" gives 14dp on "¥", 20dp on "8" (1 to 2) and 14dp on ".5".
        if (targetStr.indexOf(".") == -1) {
            secondIndex = targetStr.length();
        } else {
            secondIndex = targetStr.indexOf(".");
            smallPosition = secondIndex;
        }
        spStr.setSpan(new AbsoluteSizeSpan(20, true), 1, secondIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        if (smallPosition != -1) {
            spStr.setSpan(new AbsoluteSizeSpan(14, true), smallPosition, targetStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spStr;
    }

}
