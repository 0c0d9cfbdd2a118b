/*
 * One row of a city list. Setters for name, code and initial let rows be built on the client,
 * while cityPingyiFirst has no setter.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 城市列表项
 */
public class CityListBean implements Serializable {
    private String name;
    private String adcode;
    private String initial; //拼音首字母，用于排序
    private String cityPingyiFirst; //分组首字母（没有时按拼音首字母分组）

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    /**
     * Falls back to initial only when cityPingyiFirst is null: with initial "B" and no group
     * letter, the row groups under "B". An empty string is not null and is returned as it is, and
     * the result is null when both fields are null.
     */
    public String getCityPingyiFirst() {
        return cityPingyiFirst != null ? cityPingyiFirst : initial;
    }
}
