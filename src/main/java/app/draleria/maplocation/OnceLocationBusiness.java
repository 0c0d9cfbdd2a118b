/*
 * Wraps one single-fix request to the AMap location client. The constructor configures a
 * high-accuracy, one-time fix with address lookup and registers this object as the client's
 * listener. start stores the caller's listener and starts the client. The first onLocationChanged
 * tears the client down and turns the result into a BaseMapLocation or a failure callback, so each
 * instance serves one request.
 */
package app.draleria.maplocation;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 单次定位（高德定位 SDK）：定位一次，把结果交给 LocationInfoListener 后释放定位客户端
 */
public class OnceLocationBusiness implements AMapLocationListener {

    private final AMapLocationClient client;
    private LocationInfoListener listener;

    OnceLocationBusiness(Context context) {
        // Application context, so the client does not hold on to an activity.
        client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(this);
    }

    void start(LocationInfoListener listener) {
        this.listener = listener;
        client.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        LocationInfoListener current = listener;
        // The listener is cleared before anything else, so any later callback returns at the null
        // check and the caller is notified at most once.
        listener = null;
        client.stopLocation();
        client.onDestroy();
        if (current == null) {
            return;
        }
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            // The address name falls back from the AOI name to the POI name to the full address,
            // skipping null or empty values.
            String addressName = location.getAoiName();
            if (TextUtils.isEmpty(addressName)) {
                addressName = location.getPoiName();
            }
            if (TextUtils.isEmpty(addressName)) {
                addressName = location.getAddress();
            }
            current.getLocation(new BaseMapLocation(location.getCity(), location.getAdCode(), addressName,
                    location.getLatitude(), location.getLongitude()));
        } else {
            current.setFailAction();
        }
    }

    /**
     * 定位结果
     */
    public interface LocationInfoListener {
        /**
         * 系统定位服务没有打开
         */
        void needOpenGps();

        /**
         * 定位成功
         */
        void getLocation(BaseMapLocation baseMapLocation);

        /**
         * 定位失败
         */
        void setFailAction();
    }
}
