/*
 * Carries a single platForm string for a customer-service template, readable only through its
 * getter.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 客服模板
 */
public class TemplatedBean implements Serializable {
    private String platForm;

    public String getPlatForm() {
        return platForm;
    }
}
