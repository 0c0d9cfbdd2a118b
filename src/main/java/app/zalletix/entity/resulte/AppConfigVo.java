/*
 * Holds two read-only values, an icon code string and an open flag that defaults to false when
 * unset.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 应用图标配置：图标资源名（如 icon_11）及是否启用
 */
public class AppConfigVo implements Serializable {
    private String appIconCode;
    private boolean open;

    public String getAppIconCode() {
        return appIconCode;
    }

    public boolean isOpen() {
        return open;
    }
}
