/*
 * Store search request holding a keyword, a platform category code, coordinates and paging values.
 * Latitude, longitude and the paging fields have setters only, with lowercase setlat and setlng
 * names, so they cannot be read back through this class.
 */
package app.zalletix.presenter.search.platform;

import java.io.Serializable;

/**
 * 搜索门店
 */
public class SearchModule implements Serializable {
    private String keyword;
    private String platformCategoryCode;
    private String lat;
    private String lng;
    /**
     * Both paging fields are ints that stay 0 until they are set.
     */
    private int pageIndex;
    private int pageSize;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setlat(String lat) {
        this.lat = lat;
    }

    public void setlng(String lng) {
        this.lng = lng;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getPlatformCategoryCode() {
        return platformCategoryCode;
    }

    public void setPlatformCategoryCode(String platformCategoryCode) {
        this.platformCategoryCode = platformCategoryCode;
    }
}
