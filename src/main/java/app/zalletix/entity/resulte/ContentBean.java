/*
 * Holds one selectable label: a display name plus a select flag that starts false and can be
 * toggled through its setter.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 评价标签
 */
public class ContentBean implements Serializable {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
