/*
 * Read-only wrapper around one item id string, null when absent.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 再来一单加购结果
 */
public class OrderComeBatchResult implements Serializable {
    private String itemId;

    public String getItemId() {
        return itemId;
    }
}
