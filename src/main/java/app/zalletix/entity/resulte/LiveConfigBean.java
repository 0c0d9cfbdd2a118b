/*
 * Read-only holder for three SDK configuration strings: an IM app id, a licence URL and a licence
 * key. Each stays null until deserialization fills it.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 直播 SDK 配置
 */
public class LiveConfigBean implements Serializable {
    private String imAppId;
    private String licenceUrl;
    private String licenceKey;

    public String getImAppId() {
        return imAppId;
    }

    public String getLicenceUrl() {
        return licenceUrl;
    }

    public String getLicenceKey() {
        return licenceKey;
    }
}
