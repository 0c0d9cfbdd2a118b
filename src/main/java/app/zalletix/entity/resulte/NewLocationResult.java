/*
 * Read-only wrapper around one name string, null when absent.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 地址搜索结果
 */
public class NewLocationResult implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
