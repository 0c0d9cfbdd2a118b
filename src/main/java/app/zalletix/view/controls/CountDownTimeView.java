/*
 * Shows a countdown to an end time in inflated day, hour, minute, second and tenth-of-second
 * fields. A start call parses both time strings, works out the remaining milliseconds, draws them
 * at once, then runs an Android CountDownTimer that redraws on each tick, every 1 s or every 100
 * ms. Only one timer runs at a time: start, cancleTime and detaching from the window each cancel
 * the current one. When the remaining time reaches zero, or is already zero or less, all fields
 * show zero and the listener, if set, is told.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 活动倒计时: [提示文字][N天] 时:分:秒[:0.1秒]。
 * 时间为 yyyy-MM-dd HH:mm:ss 字符串，剩余时间 = 结束时间 - 当前(服务器)时间，到 0 时回调 onTimerFinished。
 */
public class CountDownTimeView extends LinearLayout {

    /**
     * Strings in any other form parse to 0; see parse.
     */
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TextView tvHint;
    private TextView tvDay;
    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSecond;
    private TextView tvMillisColon;
    private TextView tvMillis;
    /**
     * The running timer, or null when none is active; cancel() stops it and clears this field.
     */
    private CountDownTimer timer;

    public CountDownTimeView(Context context) {
        super(context);
        init(context);
    }

    public CountDownTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDownTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Attaches the layout's children to this view. Every tv field below is looked up in it, so
        // the layout must define each of these ids.
        LayoutInflater.from(context).inflate(R.layout.view_count_down_time, this);
        tvHint = findViewById(R.id.tv_count_down_hint);
        tvDay = findViewById(R.id.tv_count_down_day);
        tvHour = findViewById(R.id.tv_count_down_hour);
        tvMinute = findViewById(R.id.tv_count_down_minute);
        tvSecond = findViewById(R.id.tv_count_down_second);
        tvMillisColon = findViewById(R.id.tv_count_down_millis_colon);
        tvMillis = findViewById(R.id.tv_count_down_millis);
    }

    /**
     * 倒计时前面的文字，例如"距结束"
     */
    public void setHintText(String text) {
        tvHint.setText(text);
        // A null or empty hint is hidden entirely, so it takes up no space.
        tvHint.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setDayColor(int color) {
        tvDay.setTextColor(color);
    }

    /**
     * 显示 0.1 秒位，并用 color 作为它的背景色
     */
    public void setIsShowMilliseconds(int color) {
        tvMillisColon.setVisibility(VISIBLE);
        tvMillis.setVisibility(VISIBLE);
        tvMillis.setBackgroundColor(color);
    }

    /**
     * 数字框固定宽度(px)，fix 为 false 时宽度随内容
     */
    public void isNeedFixWidth(boolean fix, int numberWidth, int millisWidth) {
        setFixWidth(tvHour, fix, numberWidth);
        setFixWidth(tvMinute, fix, numberWidth);
        setFixWidth(tvSecond, fix, numberWidth);
        setFixWidth(tvMillis, fix, millisWidth);
    }

    private void setFixWidth(TextView textView, boolean fix, int width) {
        // The cast needs each number view to sit directly inside a LinearLayout in the inflated
        // layout.
        LayoutParams params = (LayoutParams) textView.getLayoutParams();
        // When fix is false, the width argument is ignored.
        params.width = fix ? width : LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(params);
    }

    /**
     * 每秒刷新一次
     */
    public void setCountDownTime(String endTime, String nowTime, OnCountDownTimeListener listener) {
        start(endTime, nowTime, 1000, listener);
    }

    /**
     * 每 0.1 秒刷新一次，配合 setIsShowMilliseconds 使用
     */
    public void setCountDownTimeShowMillis(String endTime, String nowTime, OnCountDownTimeListener listener) {
        start(endTime, nowTime, 100, listener);
    }

    private void start(String endTime, String nowTime, long interval, OnCountDownTimeListener listener) {
        // Stops any running timer first, so two timers never update the same fields.
        cancel();
        // A null or unparsable nowTime gives 0, and the device clock is used instead.
        long now = parse(nowTime);
        // For example, an end of 10:00:00 with a now of 09:58:30 gives 90000 ms. An unparsable
        // endTime gives 0, so the remaining time goes negative and the countdown ends at once.
        long remain = parse(endTime) - (now > 0 ? now : System.currentTimeMillis());
        // The end time has already passed: zeros are shown and the listener fires immediately,
        // without creating a timer.
        if (remain <= 0) {
            show(0);
            if (listener != null) {
                listener.onTimerFinished();
            }
            return;
        }
        // Draws the starting value before the timer exists.
        show(remain);
        // The anonymous timer holds the listener; onFinish runs only if the timer is not cancelled
        // first.
        timer = new CountDownTimer(remain, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                if (listener != null) {
                    listener.onTimerFinished();
                }
            }
        }.start();
    }

    private long parse(String time) {
        // Null or unparsable input returns 0, which start treats as a missing time.
        if (time == null) {
            return 0;
        }
        try {
            // A new formatter is made on each call. It uses the default time zone, so when both
            // strings parse, their difference does not depend on the zone.
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 例如 90061500ms 显示 "1天 01:01:01:5"
     */
    private void show(long millis) {
        // Each unit is the total in that unit, modulo the next larger unit. For 90061500 ms: hours
        // are 25 % 24 = 1, minutes 1501 % 60 = 1, seconds 90061 % 60 = 1, tenths 900615 % 10 = 5.
        long day = millis / (24 * 3600 * 1000L);
        long hour = millis / (3600 * 1000L) % 24;
        long minute = millis / (60 * 1000L) % 60;
        long second = millis / 1000L % 60;
        long tenth = millis / 100L % 10;
        // The day field is hidden below a full day, so the hours alone show 00 to 23. At exactly
        // 24 h the view shows 1天 00:00:00.
        if (day > 0) {
            tvDay.setVisibility(VISIBLE);
            tvDay.setText(day + "天");
        } else {
            tvDay.setVisibility(GONE);
        }
        tvHour.setText(twoDigits(hour));
        tvMinute.setText(twoDigits(minute));
        tvSecond.setText(twoDigits(second));
        // Always set, even when the tenths field is hidden.
        tvMillis.setText(String.valueOf(tenth));
    }

    private String twoDigits(long value) {
        // Pads single digits only; the values here stay below 60, so there are never more than two
        // digits.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 停止倒计时
     */
    public void cancleTime() {
        // Public entry to cancel(); a later setCountDownTime call can start the countdown again.
        cancel();
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer when the view leaves the window, so it no longer draws on the detached
        // view or calls the listener.
        cancel();
    }

    /**
     * Called when a countdown reaches zero, either right at start or from the timer; never called
     * after the countdown is cancelled.
     */
    public interface OnCountDownTimeListener {
        void onTimerFinished();
    }
}
