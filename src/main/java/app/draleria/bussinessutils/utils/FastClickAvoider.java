/*
 * A per-instance click throttle based on elapsedRealtime, which wall-clock changes do not affect.
 */
package app.draleria.bussinessutils.utils;

import android.os.SystemClock;

/**
 * 防止重复点击：距上一次点击不足 1 秒时视为快速点击
 */
public class FastClickAvoider {

    private static final long MIN_CLICK_INTERVAL = 1000;

    private long mLastClickTime = 0;

    /**
     * @return true 表示是快速重复点击，应忽略
     */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // The first call is always accepted. Rejected clicks do not move the stored time, so
        // clicks 600 ms and then 1100 ms after an accepted one give true, then false.
        if (mLastClickTime != 0 && now - mLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        mLastClickTime = now;
        return false;
    }
}
