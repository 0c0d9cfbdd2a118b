/*
 * Stand-in for Android-PickerView's PickerOptions: the settings a picker is built from (the builders fill it;
 * the app also subclasses it to give a custom layout and listeners).
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int buildType;

    public Context context;
    /** 自定义布局（0 = 用默认的“取消/确定”标题栏），inflate 后交给 customListener */
    public int layoutRes;
    public CustomListener customListener;

    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;

    /** 时间选择器显示哪些列：年、月、日、时、分、秒 */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    /** 各列是否循环滚动 */
    public boolean cyclic1 = false;
    public boolean cyclic2 = false;
    public boolean cancelable = true;

    public PickerOptions(int buildType) {
        this.buildType = buildType;
    }
}
