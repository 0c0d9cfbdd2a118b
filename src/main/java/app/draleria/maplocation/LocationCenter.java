/*
 * Lazily created singleton entry point for one-shot location. It first checks that a system
 * location provider is on, then hands each request to a new OnceLocationBusiness, so requests
 * never share a client.
 */
package app.draleria.maplocation;

import android.content.Context;

/**
 * 定位入口
 */
public class LocationCenter {

    private static volatile LocationCenter center;

    private LocationCenter() {
    }

    public static LocationCenter getCenter() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads.
        if (center == null) {
            synchronized (LocationCenter.class) {
                if (center == null) {
                    center = new LocationCenter();
                }
            }
        }
        return center;
    }

    /**
     * 定位一次；系统定位服务关闭时先回调 needOpenGps 再按失败处理
     */
    public void getLocation(Context context, OnceLocationBusiness.LocationInfoListener listener) {
        if (!LocationUtil.isLocationEnabled(context)) {
            listener.needOpenGps();
            listener.setFailAction();
            return;
        }
        new OnceLocationBusiness(context).start(listener);
    }
}
