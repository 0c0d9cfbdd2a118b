/*
 * Stores one delivery address for lists built on MultiItemEntity. getItemType always returns 0, so
 * every address uses the same view type. Most fields have a getter and setter. cityCode, lat and
 * lng have getters only, so nothing in this class can change them after the object is built.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressListBean implements Serializable, MultiItemEntity {
    private String id;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String area;
    private String houseNumber;
    private String remark; //标签：-1 无
    /**
     * Stored as an int, not a boolean.
     */
    private int isDefault;
    /**
     * The coordinates are kept as strings, not numbers.
     */
    private String lat;
    private String lng;

    @Override
    public int getItemType() {
        return 0;
    }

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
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

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
