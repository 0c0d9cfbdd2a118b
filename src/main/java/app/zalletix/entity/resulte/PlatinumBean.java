/*
 * One platinum-member benefit for display: a drawable resource id and a title. Both are fixed at
 * construction, since the class has no setters.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 白金会员权益
 */
public class PlatinumBean implements Serializable {
    private int drawableId;
    private String title;

    public PlatinumBean(int drawableId, String title) {
        this.drawableId = drawableId;
        this.title = title;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getTitle() {
        return title;
    }
}
