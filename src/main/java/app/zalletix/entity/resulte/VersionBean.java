/*
 * Version-check result: an integer code for the update decision, the target version string,
 * release notes and a download URL.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 版本更新：code 1 可选更新 2 已最新 3 强制更新
 */
public class VersionBean implements Serializable {
    private int code;
    private String standardVersion;
    private String versionExplanation;
    private String url;

    @Override
    public String toString() {
        // Leaves out versionExplanation, so logs show only the code, the version and the URL.
        return "VersionBean{code=" + code + ", standardVersion='" + standardVersion + "', url='" + url + "'}";
    }

    public int getCode() {
        return code;
    }

    public String getStandardVersion() {
        return standardVersion;
    }

    public String getVersionExplanation() {
        return versionExplanation;
    }

    public String getUrl() {
        return url;
    }
}
