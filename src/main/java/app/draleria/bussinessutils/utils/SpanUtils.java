/*
 * Builds styled text in a SpannableStringBuilder. Each append first closes the previous segment by
 * applying the styles queued for it, then records the new text's range. create applies the last
 * segment and sets the result on the TextView if one was given. Styles therefore stay pending
 * until the next append or create.
 */
package app.draleria.bussinessutils.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 链式拼接富文本：with(textView).append(..).setXxx(..)...create()，
 * setXxx 作用于最近一次 append 的文字，create 把结果设到 TextView 上
 */
public class SpanUtils {

    private final TextView mTextView;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    /**
     * Holds the spans queued for the current segment only; every applyLast clears it.
     */
    private final List<Object> mSpans = new ArrayList<>();
    /**
     * -1 means no open segment, so styles set before the first append are dropped.
     */
    private int mStart = -1;
    private int mEnd = -1;

    private SpanUtils(TextView textView) {
        this.mTextView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        applyLast();
        mStart = mBuilder.length();
        mBuilder.append(text == null ? "" : text);
        mEnd = mBuilder.length();
        return this;
    }

    public SpanUtils setBold() {
        mSpans.add(new StyleSpan(Typeface.BOLD));
        return this;
    }

    /**
     * 字号，单位 px
     */
    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    /**
     * @param isSp true 时 size 的单位为 sp，否则为 px
     */
    public SpanUtils setFontSize(int size, boolean isSp) {
        int px = size;
        if (isSp && mTextView != null) {
            float scaled = mTextView.getResources().getDisplayMetrics().scaledDensity;
            // Example: 14 sp at scaledDensity 3.0 gives 42 px; without a TextView the size stays
            // in px.
            px = (int) (size * scaled + 0.5f);
        }
        mSpans.add(new AbsoluteSizeSpan(px));
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        mSpans.add(new ForegroundColorSpan(color));
        return this;
    }

    public SpannableStringBuilder create() {
        applyLast();
        if (mTextView != null) {
            mTextView.setText(mBuilder);
        }
        return mBuilder;
    }

    private void applyLast() {
        // An empty segment, where mEnd equals mStart, gets no spans, and its queued styles are
        // discarded.
        if (mStart >= 0 && mEnd > mStart) {
            for (Object span : mSpans) {
                // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this style, so
                // append("A").setBold().append("B") bolds only A.
                mBuilder.setSpan(span, mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mSpans.clear();
        mStart = -1;
        mEnd = -1;
    }
}
