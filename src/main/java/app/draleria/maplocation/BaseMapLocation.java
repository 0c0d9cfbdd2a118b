/*
 * Immutable result of one location fix: a city name, an area code, a display address name and
 * coordinates, all fixed at construction and exposed only through getters.
 */
package app.draleria.maplocation;

/**
 * 一次定位的结果
 */
public class BaseMapLocation {

    private final String city;
    private final String cityType;
    private final String addressName;
    /**
     * Coordinates are stored exactly as the location callback reported them.
     */
    private final double latitude;
    private final double longitude;

    /**
     * @param city        城市名
     * @param cityType    区域编码（adcode）
     * @param addressName 地址名（优先 AOI / POI 名称，没有时为详细地址）
     */
    public BaseMapLocation(String city, String cityType, String addressName, double latitude, double longitude) {
        this.city = city;
        this.cityType = cityType;
        this.addressName = addressName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityType() {
        return cityType;
    }

    public String getAddressName() {
        return addressName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
