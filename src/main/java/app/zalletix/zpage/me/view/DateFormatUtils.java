/*
 * Builds year-month-day pickers with the pickerview library and reports the confirmed day through
 * one shared listener as a yyyy-MM-dd string. getDate starts from the date in a text view and
 * writes the choice back into it. initFilterTimePicker starts at today and hands a caller-given
 * tag back with the date. The listener is read only when a date is confirmed, so it can be set
 * before or after a picker is built.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 年月日选择器: 选中的日期按 yyyy-MM-dd 格式回调给 OnClickListener，可选日期不晚于今天。
 */
public class DateFormatUtils {

    /**
     * The same pattern is used for formatting and parsing, so text that getDate writes into a view
     * parses back on its next call.
     */
    private static final String PATTERN = "yyyy-MM-dd";

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 生日选择: 从 textView 当前的日期开始(没有时为今天)，选中后写回 textView，
     * 回调 onClick(日期, 毫秒时间戳)。
     */
    public TimePickerView getDate(final TextView textView, Context context) {
        Calendar start = Calendar.getInstance();
        // Earliest selectable day is 1 January 1900, and the end is now, so days after today
        // cannot be picked.
        start.set(1900, Calendar.JANUARY, 1);
        Calendar end = Calendar.getInstance();
        Calendar selected = Calendar.getInstance();
        // Empty or unparsable text leaves the picker on today: "1990-05-20" opens on that day,
        // while "abc" opens on today.
        Date current = parse(textView == null ? null : textView.getText().toString());
        if (current != null) {
            selected.setTime(current);
        }
        // The six setType flags show year, month and day, and hide hour, minute and second.
        return new TimePickerBuilder(context, (date, v) -> {
            String time = format(date);
            if (textView != null) {
                textView.setText(time);
            }
            if (onClickListener != null) {
                // In this picker the second argument carries the chosen day's epoch milliseconds
                // as text, not a picker type.
                onClickListener.onClick(time, String.valueOf(date.getTime()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(start, end)
                .setDate(selected)
                .build();
    }

    /**
     * 筛选时间选择: 回调 onClick(日期, pickerType)，pickerType 例如 "startTime" / "endTime"。
     */
    public TimePickerView initFilterTimePicker(Context context, final String pickerType) {
        Calendar start = Calendar.getInstance();
        // Range runs from the same day ten years back up to now.
        start.add(Calendar.YEAR, -10);
        Calendar end = Calendar.getInstance();
        return new TimePickerBuilder(context, (date, v) -> {
            if (onClickListener != null) {
                onClickListener.onClick(format(date), pickerType);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(start, end)
                .setDate(Calendar.getInstance())
                .build();
    }

    private static String format(Date date) {
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // calls.
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(date);
    }

    private static Date parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Surrounding spaces are trimmed first. A parse failure returns null rather than
            // throwing, and getDate treats null as "no current date".
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public interface OnClickListener {
        void onClick(String time, String pickerType);
    }
}
