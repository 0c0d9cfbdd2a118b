/*
 * Holds one bar-code image URL, read-only and filled only by deserialization.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 条形码图片
 */
public class BarResult implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
