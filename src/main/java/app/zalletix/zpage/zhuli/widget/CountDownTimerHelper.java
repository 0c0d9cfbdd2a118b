/*
 * Turns a running Android CountDownTimer into zero-padded remaining-time strings for a listener.
 * Every 100 ms onTick splits the remaining milliseconds two ways: total hours plus minutes and
 * seconds, and days plus hours within the day, minutes, seconds and tenths of a second. Both
 * splits go to the listener set through setOnCountDownTimeListener, and onFinish forwards the end
 * of the countdown. If no listener is set, each tick is computed and then dropped. The countdown
 * only runs after the caller invokes start() on the CountDownTimer.
 */
package app.zalletix.zpage.zhuli.widget;

import android.os.CountDownTimer;

/**
 * 助力页面倒计时
 */
public class CountDownTimerHelper extends CountDownTimer {

    long day = 1000 * 60 * 60 * 24;
    long hours = 1000 * 60 * 60;
    long minute = 1000 * 60;
    long second = 1000;

    public CountDownTimerHelper(long millisInFuture) {
        // A 100 ms interval lets the tenths digit sent to onGetDayTime change on every tick.
        super(millisInFuture, 100);//每0.1s执行1次
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String clockTime[] = new String[3];
        // Hours here do not wrap at one day: 90,061,250 ms gives h=25, min=1, sec=1.
        long h = millisUntilFinished / hours;//获取相差小时数
        long min = millisUntilFinished % hours / minute;//获取相差分钟数
        long sec = (millisUntilFinished % minute) / second;//获取相差秒数
        clockTime[0] = timeStrFormat(String.valueOf(h));//小时数为1位数时前补0
        clockTime[1] = timeStrFormat(String.valueOf(min));//分钟为1位数时前补0
        clockTime[2] = timeStrFormat(String.valueOf(sec));//秒数为1位数时前补0
        // For the same 90,061,250 ms this split gives d=1, hh=1, mm=1, ss=1.
        long d = millisUntilFinished / day;//获取相差天数
        long hh = millisUntilFinished % day / hours;//获取剩余小时数
        long mm = millisUntilFinished % hours / minute;//获取剩余分钟数
        long ss = (millisUntilFinished % minute) / second;//获取剩余秒数
        // Whatever is left below one second is divided by 100, giving a single unpadded digit from
        // 0 to 9. For 90,061,250 ms the remainder is 250, so the digit is 2.
        String ms = String.valueOf((millisUntilFinished - d * day - hh * hours - mm * minute - ss * second) / 100);//0.1秒
        String clockTimes[] = new String[5];
        clockTimes[0] = timeStrFormat(String.valueOf(d));
        clockTimes[1] = timeStrFormat(String.valueOf(hh));
        clockTimes[2] = timeStrFormat(String.valueOf(mm));
        clockTimes[3] = timeStrFormat(String.valueOf(ss));
        clockTimes[4] = ms;
        if (mCountDownTimeListener != null) {
            mCountDownTimeListener.onGetTime(clockTime[0], clockTime[1], clockTime[2]);//小时，分钟，秒
            mCountDownTimeListener.onGetDayTime(clockTimes[0], clockTimes[1], clockTimes[2], clockTimes[3], clockTimes[4]);//天，小时，分钟，秒，0.1秒
        }
    }

    @Override
    public void onFinish() {
        if (mCountDownTimeListener != null) {
            mCountDownTimeListener.onFinished();
        }
    }

    /**
     * 为1位数时前补0
     */
    private String timeStrFormat(String timeStr){
        // Only one-character values are padded, so 100 hours or more stays as three digits, for
        // example "100".
        if (timeStr.length()==1){
            timeStr = "0"+timeStr;
        }
        return timeStr;
    }


    /**
     * 倒计时监听
     */
    private OnCountDownTimeListener mCountDownTimeListener;

    public void setOnCountDownTimeListener(OnCountDownTimeListener listener){
        this.mCountDownTimeListener = listener;
    }

    public interface OnCountDownTimeListener{
        void onGetTime(String h,String m,String s);//小时，分钟，秒数
        void onGetDayTime(String d,String h,String m,String s,String ms);//天，小时，分钟，秒数，0.1秒
        void onFinished();//倒数完成时
    }
}
