/*
 * Holds the permission names the location code needs and checks whether the device has a location
 * provider switched on.
 */
package app.draleria.maplocation;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;

/**
 * 定位相关的权限和系统状态
 */
public class LocationUtil {

    /**
     * 读取设备状态权限（定位 SDK 需要）
     */
    public static final String readPhoneState = Manifest.permission.READ_PHONE_STATE;

    /**
     * 定位权限
     */
    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private LocationUtil() {
    }

    /**
     * GPS 或网络定位是否打开
     */
    static boolean isLocationEnabled(Context context) {
        // A missing location service counts as disabled; otherwise either the GPS or the network
        // provider being on is enough, so a device with only network location still passes.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
