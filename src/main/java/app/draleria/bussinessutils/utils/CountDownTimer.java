/*
 * Wraps android.os.CountDownTimer with a fixed one-second interval. On every tick it splits the
 * remaining milliseconds into zero-padded strings and passes them to the listener twice: as total
 * hours, minutes and seconds, and as days, hours within the day, minutes and seconds. Without a
 * listener, ticks and finish do nothing.
 */
package app.draleria.bussinessutils.utils;

/**
 * 每秒回调一次的倒计时，可以直接重写 onTick/onFinish，也可以设置 OnCountDownTimeListener
 * 拿到格式化好的时、分、秒（不足两位前补 0）
 */
public class CountDownTimer extends android.os.CountDownTimer {

    private static final long SECOND = 1000;
    private static final long MINUTE = SECOND * 60;
    private static final long HOUR = MINUTE * 60;
    private static final long DAY = HOUR * 24;

    private OnCountDownTimeListener mListener;

    /**
     * @param millisInFuture 倒计时总时长（毫秒），间隔 1 秒
     */
    public CountDownTimer(long millisInFuture) {
        super(millisInFuture, SECOND);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mListener == null) {
            return;
        }
        // 总小时数（可超过 24）、分、秒
        long h = millisUntilFinished / HOUR;
        long m = millisUntilFinished % HOUR / MINUTE;
        long s = millisUntilFinished % MINUTE / SECOND;
        // Example: 90061000 ms gives h 25, m 1 and s 1, so "25","01","01"; then d 1 and hh 1 give
        // "01","01","01","01".
        mListener.onGetTime(format(h), format(m), format(s));
        // 天、天内小时、分、秒
        long d = millisUntilFinished / DAY;
        long hh = millisUntilFinished % DAY / HOUR;
        mListener.onGetDayTime(format(d), format(hh), format(m), format(s));
    }

    @Override
    public void onFinish() {
        if (mListener != null) {
            mListener.onFinished();
        }
    }

    private static String format(long value) {
        // Only single digits are padded; 100 hours stays "100".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public void setOnCountDownTimeListener(OnCountDownTimeListener listener) {
        // Each tick reads this field, so the listener can be set before or after start.
        this.mListener = listener;
    }

    /**
     * 倒计时监听
     */
    public interface OnCountDownTimeListener {
        /**
         * 小时，分钟，秒
         */
        void onGetTime(String h, String m, String s);

        /**
         * 天，小时，分钟，秒
         */
        void onGetDayTime(String d, String h, String m, String s);

        /**
         * 倒数完成
         */
        void onFinished();
    }
}
