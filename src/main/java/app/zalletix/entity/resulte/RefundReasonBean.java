/*
 * Pairs a refund reason id with its display name; both fields have setters, so entries can be
 * built or edited in code.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 退款原因
 */
public class RefundReasonBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
