/*
 * Read-only contact and tracking details for a third-party delivery rider: name, phone number and
 * a tracking page URL, all as strings.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 三方配送骑手
 */
public class ThirdDeliveryInfoBean implements Serializable {
    private String name;
    private String phone;
    private String trackUrl;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTrackUrl() {
        return trackUrl;
    }
}
