/*
 * Wraps a single option label. The constructor requires a name, and the setter lets the label
 * change later.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 确认订单页的选项（缺货处理、拼团说明）
 */
public class ConfirmBean implements Serializable {
    private String name;

    public ConfirmBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
