/*
 * Stand-in for Android-PickerView's TimePickerView: a dialog with year / month / day / hour / minute / second
 * wheels (those the options' type turns on, within its date range); "确定" reports the chosen date to
 * OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final NumberPicker mHour;
    private final NumberPicker mMinute;
    private final NumberPicker mSecond;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initViews();
        boolean[] type = pickerOptions.type != null && pickerOptions.type.length >= 6
                ? pickerOptions.type : new boolean[]{true, true, true, false, false, false};
        Calendar start = pickerOptions.startDate;
        Calendar end = pickerOptions.endDate;
        Calendar date = pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance();

        // Only the years of startDate and endDate bound these wheels; in the first and last year
        // every month and day stays selectable here, while the library's picker limits them to the
        // range.
        mYear = addWheel(start != null ? start.get(Calendar.YEAR) : 1900, end != null ? end.get(Calendar.YEAR) : 2100,
                date.get(Calendar.YEAR), "年", type[0]);
        mMonth = addWheel(1, 12, date.get(Calendar.MONTH) + 1, "月", type[1]);
        mDay = addWheel(1, date.getActualMaximum(Calendar.DAY_OF_MONTH), date.get(Calendar.DAY_OF_MONTH), "日", type[2]);
        mHour = addWheel(0, 23, date.get(Calendar.HOUR_OF_DAY), "时", type[3]);
        mMinute = addWheel(0, 59, date.get(Calendar.MINUTE), "分", type[4]);
        mSecond = addWheel(0, 59, date.get(Calendar.SECOND), "秒", type[5]);
        // 年、月变了，日的最大值跟着变
        NumberPicker.OnValueChangeListener updateDays = (picker, oldVal, newVal) -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(mYear.getValue(), mMonth.getValue() - 1, 1);
            mDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        mYear.setOnValueChangedListener(updateDays);
        mMonth.setOnValueChangedListener(updateDays);
    }

    private NumberPicker addWheel(int min, int max, int value, String unit, boolean visible) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(Math.max(min, max));
        wheel.setValue(Math.min(Math.max(value, min), Math.max(min, max)));
        // The unit is joined to each number here; the library's picker shows units as separate
        // labels.
        wheel.setFormatter(v -> v + unit);
        wheel.setVisibility(visible ? View.VISIBLE : View.GONE);
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue(), mHour.getValue(), mMinute.getValue(), mSecond.getValue());
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), v);
    }
}
