/*
 * Store list query holding coordinates as strings, a name filter and int paging values. Nothing is
 * validated: unset strings stay null and unset page fields stay 0.
 */
package app.zalletix.presenter.store;

import java.io.Serializable;

/**
 * 门店列表
 */
public class StoresModule implements Serializable {
    private String lat;
    private String lng;
    private String name;
    private int pageIndex;
    private int pageSize;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
