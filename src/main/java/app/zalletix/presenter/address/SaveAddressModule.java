/*
 * Plain serializable bean for one delivery address, sent when saving or editing and filled in when
 * details are loaded. It holds the receiver's name and phone, region names with their codes, the
 * area and house number, a tag, coordinates and a default flag. Every field has a getter and a
 * setter, and nothing is checked here, so callers handle validation.
 */
package app.zalletix.presenter.address;

import java.io.Serializable;

/**
 * 新增 / 编辑收货地址（查看详情也返回它）
 */
public class SaveAddressModule implements Serializable {
    private String id;
    /**
     * Receiver name and mobile are plain strings with no format check.
     */
    private String name;
    private String mobile;
    /**
     * Each region level keeps a display name and a separate code; keep both in step when changing
     * a region.
     */
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String district;
    private String districtCode;
    private String area;
    private String houseNumber;
    private String remark; //标签：-1 无
    /**
     * Coordinates are held as strings, not parsed numbers.
     */
    private String lat;
    private String lng;
    /**
     * Stored as an int flag rather than a boolean.
     */
    private int isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
