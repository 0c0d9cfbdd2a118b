/*
 * A rider's position as latitude and longitude strings; convert them to numbers before using them
 * with a map.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 骑手位置
 */
public class PostionResulte implements Serializable {
    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
