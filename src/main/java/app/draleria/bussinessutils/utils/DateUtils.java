/*
 * Parses and formats local-time strings with SimpleDateFormat in the CHINA locale. Each method
 * that reads a time string goes through parse, which tries the full date-time pattern first and
 * the date-only pattern second. When parsing fails, methods return false, 0, "" or the input text
 * instead of throwing. The format helper makes a new formatter on each call because
 * SimpleDateFormat holds mutable parse state.
 */
package app.draleria.bussinessutils.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，时间字符串的格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {

    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_DATE = "yyyy-MM-dd";

    private DateUtils() {
    }

    private static SimpleDateFormat format(String pattern) {
        // A new instance per call means concurrent callers never share a formatter.
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss，只有日期时按 0 点，解析不了返回 null
     */
    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            // DateFormat.parse(String) may stop before the end of the text, so anything after the
            // seconds is ignored; date-only text fails here and is retried below.
            return format(PATTERN_DATE_TIME).parse(time.trim());
        } catch (ParseException e) {
            try {
                return format(PATTERN_DATE).parse(time.trim());
            } catch (ParseException e1) {
                return null;
            }
        }
    }

    /**
     * 毫秒转 yyyy-MM-dd HH:mm:ss
     */
    public static String formatLong2String(long millis) {
        return format(PATTERN_DATE_TIME).format(new Date(millis));
    }

    /**
     * 当前本地时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getNowTime() {
        return formatLong2String(System.currentTimeMillis());
    }

    /**
     * Returns the same result as getNowTime.
     */
    public static String getCurrentTime() {
        return getNowTime();
    }

    /**
     * 今天的日期 yyyy-MM-dd
     */
    public static String getCurrentTimeDate() {
        return format(PATTERN_DATE).format(new Date());
    }

    /**
     * 距今 distanceDay 天的日期 yyyy-MM-dd，-1 为昨天
     */
    public static String getOldDate(int distanceDay) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, so -1 on the first day of a month
        // gives the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, distanceDay);
        return format(PATTERN_DATE).format(calendar.getTime());
    }

    /**
     * 第一个时间晚于第二个时为 true；任一个解析不了为 false
     */
    public static boolean isDateOneBigger(String one, String two) {
        Date d1 = parse(one);
        Date d2 = parse(two);
        if (d1 == null || d2 == null) {
            return false;
        }
        // Equal times give false.
        return d1.getTime() > d2.getTime();
    }

    /**
     * 时间是否在今天
     */
    public static boolean isToday(String time) {
        Date date = parse(time);
        if (date == null) {
            return false;
        }
        // Compares calendar days as formatted strings in the default time zone, so any time during
        // today matches.
        return format(PATTERN_DATE).format(date).equals(getCurrentTimeDate());
    }

    /**
     * 两个时间相差的秒数（end - start），start 可为毫秒数或时间字符串；已过去返回 0
     */
    public static long calSeconds(String start, String end) {
        long startMillis;
        Date startDate = parse(start);
        if (startDate != null) {
            startMillis = startDate.getTime();
        } else {
            try {
                // Text that is not a date is read as epoch milliseconds; if that also fails, the
                // current time is used as the start.
                startMillis = Long.parseLong(start);
            } catch (Exception e) {
                startMillis = System.currentTimeMillis();
            }
        }
        Date endDate = parse(end);
        if (endDate == null) {
            return 0;
        }
        // Integer division truncates, so an end 90500 ms after the start gives 90; an end before
        // the start gives 0 after the check below.
        long seconds = (endDate.getTime() - startMillis) / 1000;
        return seconds > 0 ? seconds : 0;
    }

    /**
     * 毫秒转 HH:mm:ss，小时可超过 24
     */
    public static String getTimeStr(long millis) {
        long totalSeconds = millis / 1000;
        // Example: 3725000 ms is 3725 s, giving 01:02:05; 90000000 ms gives 25:00:00.
        long h = totalSeconds / 3600;
        long m = totalSeconds % 3600 / 60;
        long s = totalSeconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
    }

    /**
     * 定金/尾款时间显示：MM月dd日 HH:mm，解析不了原样返回
     */
    public static String getDepositTime(String time) {
        Date date = parse(time);
        if (date == null) {
            // Null input gives "" rather than null.
            return time == null ? "" : time;
        }
        return format("MM月dd日 HH:mm").format(date);
    }

    /**
     * 物流时间的日期部分 MM-dd
     */
    public static String getDateTimeFromDate(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return format("MM-dd").format(date);
    }

    /**
     * 物流时间的时间部分 HH:mm
     */
    public static String getTimeFromDate(String time) {
        Date date = parse(time);
        if (date == null) {
            // Unlike the two methods above, unparseable input gives "" here rather than the input
            // text.
            return "";
        }
        return format("HH:mm").format(date);
    }
}
