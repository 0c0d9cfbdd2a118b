/*
 * Estimates the current time from a server timestamp by pairing it with
 * SystemClock.elapsedRealtime at the moment it is saved. Later readings then advance with the
 * device's monotonic clock rather than its adjustable wall clock. getServerTime fetches and saves
 * the timestamp once; before that, getRealCurrentTime falls back to local time.
 */
package app.zalletix.center;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.remote.NetFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 时区控制中心，一些时间的处理方案
 */
public class TimeCenter {

    private static final String TAG = "TimeCenter";

    /**
     * 保存服务器的时间（毫秒）
     */
    private static long serverTime;

    /**
     * 保存服务器时间时的设备开机时长
     */
    private static long elapsedTime;

    /**
     * 是否已经获取到服务器时间
     */
    private static volatile boolean isHasServerTime;

    /**
     * 返回当前的系统的开机时间
     * <p>
     * SystemClock.elapsedRealtime()：
     * 这个时间是设备启动到现在的时间，主要用于计算时间差
     */
    public static Long getCurrentElapsedRealtime() {

        return SystemClock.elapsedRealtime();

    }

    /**
     * 保存服务器时间及当前设备开机时间
     *
     * @param serverTime 服务器当前的时间
     **/
    public static void saveRealtime(long serverTime) {

        long elapsedRealtime = getCurrentElapsedRealtime();
        Log.d(TAG, "当前开机时间：" + elapsedRealtime);
        TimeCenter.serverTime = serverTime;
        TimeCenter.elapsedTime = elapsedRealtime;

    }

    /**
     * 返回当前时间：服务器时间加上之后经过的开机时间差，
     * 未获取到服务器时间时以本地时间代替
     */
    public static Long getRealCurrentTime() {

        long elapsedRealtime = getCurrentElapsedRealtime();
        long elapsedTime = TimeCenter.elapsedTime;
        long serverTime = TimeCenter.serverTime;
        if (serverTime == 0) {
            Log.d(TAG, "serverTime没有获取到，请检查是否调用getServerTime，当前默认返回本地时间");
            serverTime = System.currentTimeMillis();
            elapsedTime = elapsedRealtime;
        }

        // A server time of 1,000,000 saved at elapsed 5,000 and read at elapsed 8,000 gives
        // 1,003,000. In the fallback both elapsed values are equal, so the result is just
        // System.currentTimeMillis().
        return serverTime + (elapsedRealtime - elapsedTime);
    }

    public static void getServerTime() {

        // The flag is set only after a successful parse, so a failed or unparsable reply lets a
        // later call try again.
        if (isHasServerTime) {
            return;
        }

        // Parses in the device's default time zone, so the server string is read as local time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // retry(3) resubscribes up to three times, so one call makes at most four requests.
        NetFactory
                .SERVICE_API
                .getServerTime()
                .retry(3)
                .subscribe(new SuccessObserver<String>() {
                    @Override
                    public void onSuccess(String time) {

                        if (!TextUtils.isEmpty(time)) {
                            try {

                                TimeCenter.saveRealtime(simpleDateFormat.parse(time).getTime());
                                isHasServerTime = true;
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                    }


                    @Override
                    protected boolean onFail(String throwable, String msg) {

                        Log.e(TAG, "重试后依然异常，异常原因" + msg);

                        return false;
                    }
                });
    }

}
