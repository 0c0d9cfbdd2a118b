/*
 * Converts server time strings into milliseconds and several display formats, works out day
 * offsets from the server-corrected time in TimeCenter, and starts countdowns. Accepted strings
 * are yyyy-MM-dd HH:mm:ss or a bare yyyy-MM-dd date. Each string formatter runs parse and then one
 * of the shared SimpleDateFormat fields. Because SimpleDateFormat keeps mutable state, the methods
 * that use these fields inside the class lock on the singleton. startTimer drives a CountDownTimer
 * that pushes "HH:mm:ss" ticks and a final "0", while startRxTimer emits one true after a delay.
 */
package app.zalletix.zpage.decoration.help;

import android.text.TextUtils;

import app.zalletix.center.TimeCenter;
import app.zalletix.common.base.BaseObserver;
import app.draleria.bussinessutils.utils.CountDownTimer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 时间处理：服务端时间串（yyyy-MM-dd HH:mm:ss）的解析、各种展示格式和倒计时
 */
public class TimerHelper {

    private static volatile TimerHelper instance;

    /**
     * 服务端时间格式
     */
    public final SimpleDateFormat yyysdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private final SimpleDateFormat ymdSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final SimpleDateFormat mdSdf = new SimpleDateFormat("MM-dd", Locale.CHINA);
    private final SimpleDateFormat hourSdf = new SimpleDateFormat("HH", Locale.CHINA);
    private final SimpleDateFormat hmSdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private final SimpleDateFormat uniteSdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
    private final SimpleDateFormat style1Sdf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);

    private TimerHelper() {
    }

    public static TimerHelper getInstance() {
        if (instance == null) {
            synchronized (TimerHelper.class) {
                if (instance == null) {
                    instance = new TimerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 解析时间串，只有日期时按 0 点；解析不了返回 null
     */
    private synchronized Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return yyysdf.parse(time.trim());
        } catch (ParseException e) {
            try {
                return ymdSdf.parse(time.trim());
            } catch (ParseException e1) {
                return null;
            }
        }
    }

    /**
     * Holds the instance lock and re-enters it through parse, which Java allows, so an unparsable
     * time becomes "".
     */
    private synchronized String format(SimpleDateFormat sdf, String time) {
        Date date = parse(time);
        return date == null ? "" : sdf.format(date);
    }

    /**
     * 时间串转毫秒，解析不了为 0
     */
    public long formatTime(String time) {
        // Null, empty or unparsable input returns 0, so startTimer would then count down from 0
        // ms.
        Date date = parse(time);
        return date == null ? 0 : date.getTime();
    }

    /**
     * 当前时间（以服务器时间为准）按给定格式输出
     */
    public synchronized String getCurrentTimeToString(SimpleDateFormat sdf) {
        // Locked so a shared formatter such as yyysdf is not used by two threads here at once.
        return sdf.format(new Date(TimeCenter.getRealCurrentTime()));
    }

    /**
     * yyyy-MM-dd
     */
    public String getYmd(String time) {
        return format(ymdSdf, time);
    }

    /**
     * Formats the millisecond value directly, under the same lock as the other users of ymdSdf.
     */
    public synchronized String getYmd(long millis) {
        return ymdSdf.format(new Date(millis));
    }

    /**
     * MM-dd
     */
    public String getMd(String time) {
        return format(mdSdf, time);
    }

    /**
     * 小时 HH
     */
    public String getHour(String time) {
        return format(hourSdf, time);
    }

    /**
     * HH:mm
     */
    public String getHourAndMinute(String time) {
        return format(hmSdf, time);
    }

    /**
     * 统一的展示格式 yyyy.MM.dd HH:mm
     */
    public String formatTimeOfUnite(String time) {
        return format(uniteSdf, time);
    }

    /**
     * MM月dd日 HH:mm
     */
    public String parseTimeStyle1(String time) {
        return format(style1Sdf, time);
    }

    /**
     * 时分秒串（HH:mm:ss）取 HH:mm
     */
    public String parseTimeStyle2(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String[] parts = time.trim().split(":");
        // Example: "09:30:15" gives "09:30", and a string with no colon is returned trimmed but
        // otherwise unchanged.
        return parts.length >= 2 ? parts[0] + ":" + parts[1] : time.trim();
    }

    /**
     * 与今天（服务器时间）相差的天数：0 今天，1 明天，-1 昨天
     */
    public int getDay(String time) {
        Date date = parse(time);
        if (date == null) {
            return 0;
        }
        // Both instants are moved to local midnight, so only calendar days count. Example: 01:00
        // tomorrow versus 23:00 today is two hours apart but still gives 1.
        long diff = startOfDay(date.getTime()) - startOfDay(TimeCenter.getRealCurrentTime());
        // Rounding rather than truncating absorbs 23- or 25-hour days around daylight-saving
        // changes. Note that an unparsable time returns 0, the same as today.
        return (int) Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
    }

    private long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 从 currentTime 倒数到 endTime：每秒回调剩余时间 HH:mm:ss，结束回调 "0"
     */
    public CountDownTimer startTimer(long currentTime, String endTime, BaseObserver<String> observer) {
        return startTimer(currentTime, formatTime(endTime), observer);
    }

    public CountDownTimer startTimer(long currentTime, long endTime, BaseObserver<String> observer) {
        // A past endTime is clamped to 0 ms. Example: current 1000 and end 61000 give a 60000 ms
        // countdown.
        CountDownTimer countDownTimer = new CountDownTimer(Math.max(0, endTime - currentTime));
        countDownTimer.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {
            @Override
            public void onGetTime(String h, String m, String s) {
                if (observer != null) {
                    observer.onNext(h + ":" + m + ":" + s);
                }
            }

            @Override
            public void onGetDayTime(String d, String h, String m, String s) {
            }

            @Override
            public void onFinished() {
                if (observer != null) {
                    // "0" marks the end; it differs from tick strings, which always contain
                    // colons.
                    observer.onNext("0");
                }
            }
        });
        countDownTimer.start();
        // The returned timer is already running, and the caller keeps it in order to stop it.
        return countDownTimer;
    }

    /**
     * 到 startTime 时回调 true（已过则立即回调）
     */
    public Disposable startRxTimer(long currentTime, String startTime, BaseObserver<Boolean> observer) {
        // An unparsable startTime counts as 0, so the delay clamps to 0 and the timer fires at
        // once.
        long delay = Math.max(0, formatTime(startTime) - currentTime);
        return Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (observer != null) {
                        observer.onNext(true);
                    }
                }, throwable -> {
                    if (observer != null) {
                        observer.onError(throwable);
                    }
                });
    }
}
