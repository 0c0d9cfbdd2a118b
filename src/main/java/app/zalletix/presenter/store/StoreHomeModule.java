/*
 * Coordinates, held as strings, for loading the store home page. Both stay null until they are set
 * and are not validated.
 */
package app.zalletix.presenter.store;

import java.io.Serializable;

/**
 * 店铺主页
 */
public class StoreHomeModule implements Serializable {
    private String lat;
    private String lng;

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
}
