/*
 * Reads device facts from Build, Settings and TelephonyManager: the lowercase manufacturer, a
 * brand-model-release label, a UUID derived from hashed device identifiers, and whether a SIM card
 * is present. The methods are static and independent, except that isDevice builds on getDeviceRom.
 */
package app.draleria.bussinessutils.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.UUID;

public class DeviceUtils {

    private static String TAG = "Device";
    public static final String DEVICE_HUAWEI = "huawei";


    /**
     * 获取设备厂商，如Xiaomi
     * @return
     */
    public static String getDeviceRom() {
        String brand = Build.MANUFACTURER;
        return brand.toLowerCase();
    }

    /**
     * 验证设备厂商是否为指定设备
     * @param device 设备厂商
     * @return boolean
     */
    public static boolean isDevice(String device){
        String currentDevice = getDeviceRom();
        String targetDevice = device;
        Log.e(TAG,"设备型号：" + currentDevice);
        // The argument is trimmed and lowercased before comparing, so " Huawei " matches a
        // manufacturer reported as "HUAWEI"; a null argument throws NullPointerException.
        return targetDevice.trim().toLowerCase().compareTo(currentDevice) == 0;
    }

    /**
     * 获取手机品牌、型号及系统版本
     * @return
     */
    public static String getPhoneModel(){
        String mode = Build.MODEL;
        String brand = Build.BRAND;
        String SDKRelease = Build.VERSION.RELEASE;
        // For brand "acme", model "X1" and release "13" this yields "Android-acme-X1-13".
        return "Android-" + brand + "-" + mode + "-" + SDKRelease;
    }

    public static String getUUID(Activity activity) {
        try {
            //IMEI（imei）
            TelephonyManager tm = (TelephonyManager) activity.getBaseContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);

            String imei = tm.getDeviceId() + "";
            String androidId = "";
            if (StringUtils.isEmpty(imei)) {
                androidId = Settings.Secure.getString(
                        activity.getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } else {
                androidId = imei;
            }
            String simSerialNumber = tm.getSimSerialNumber() + "";

            String anid = Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID) + "";

            // The int hash of the Android ID is widened to long for the high half of the UUID,
            // while the low half packs the chosen identifier's hash into its upper 32 bits and ORs
            // in the SIM serial hash, so equal inputs give the same UUID on every call.
            long mostSigBits = anid.hashCode();
            long leastSigBits = ((long) androidId.hashCode() << 32)
                    | simSerialNumber.hashCode();
            UUID deviceUuid = new UUID(mostSigBits, leastSigBits);
            String uniqueId = deviceUuid.toString();
            Log.e("UUID", "uuid=" + uniqueId);

            return uniqueId;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when anything above throws, for example a SecurityException from the telephony
        // calls; the result is then the Android ID text followed by Build.BRAND rather than a
        // UUID.
        return Settings.System.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID) + Build.BRAND;
    }


    /**
     * 判断sim卡状态
     */
    public static boolean ishasSimCard(android.content.Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        // Only the absent and unknown states count as no SIM; any other state, including locked or
        // not ready, leaves the result true.
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }

        Log.e("ishasSimCard", result ? "有SIM卡" : "无SIM卡");
        return result;
    }
}
