/*
 * Has no fields; getItemType always returns 0, giving every row the same adapter view type.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 关注的作者
 */
public class CollectAuthorBean implements Serializable, MultiItemEntity {
    @Override
    public int getItemType() {
        return 0;
    }
}
