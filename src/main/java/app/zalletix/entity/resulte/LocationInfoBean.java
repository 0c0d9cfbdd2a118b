/*
 * Mutable place record that pairs text fields with double latitude and longitude and a check flag.
 * The text fields are a title, an address, and a name and code for each of province, city and
 * district. Every field has a getter and a setter, so callers can build or edit an instance
 * directly as well as receive one. Unset strings stay null and unset coordinates stay 0.0.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 定位 / 搜索到的地点
 */
public class LocationInfoBean implements Serializable {
    private String title;
    private String address;
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String district;
    private String districtCode;
    /**
     * adCode is held apart from the three region codes, and this class never checks it against
     * them.
     */
    private String adCode;
    /**
     * Latitude and longitude are primitives, so a missing value reads as 0.0 rather than null. A
     * 0.0/0.0 pair therefore looks the same as a place that was never set.
     */
    private double lat;
    private double lng;
    /**
     * Defaults to false and changes only through setCheck. This class gives the flag no further
     * meaning.
     */
    private boolean check;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
