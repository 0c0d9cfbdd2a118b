/*
 * Holds only a courier company's name, read-only.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 快递公司
 */
public class ExpressBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
