/*
 * Immutable description of one share channel: a type code, an int drawable id for its icon and a
 * flavor string, all fixed by the constructor.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 分享渠道
 */
public class ShareFlavorEntity implements Serializable {
    private int type;
    private int drawableId;
    private String flavor;

    public ShareFlavorEntity(int type, int drawableId, String flavor) {
        this.type = type;
        this.drawableId = drawableId;
        this.flavor = flavor;
    }

    public int getType() {
        return type;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getFlavor() {
        return flavor;
    }
}
