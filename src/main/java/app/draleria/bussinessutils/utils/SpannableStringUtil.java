/*
 * Colors one range of a string with a foreground span, clamping the range to the text so indexes
 * outside it never reach setSpan.
 */
package app.draleria.bussinessutils.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 部分文字着色
 */
public class SpannableStringUtil {

    private SpannableStringUtil() {
    }

    /**
     * 把 [start, end) 的文字设成 color，范围越界时收到文字长度内，空范围不着色
     */
    public static SpannableStringBuilder getColoredText(String text, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int length = builder.length();
        // Both ends are clamped to [0, length]; for "hello" with start 3 and end 10, s is 3 and e
        // is 5, so "lo" is colored.
        int s = Math.max(0, Math.min(start, length));
        int e = Math.max(0, Math.min(end, length));
        if (s < e) {
            builder.setSpan(new ForegroundColorSpan(color), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
