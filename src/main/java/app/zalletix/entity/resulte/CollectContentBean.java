/*
 * Holds only a selection flag, which is false unless set reflectively, since there is no setter.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 收藏的内容
 */
public class CollectContentBean implements Serializable {
    private boolean select;

    public boolean isSelect() {
        return select;
    }
}
