/*
 * Serializable list item with no fields that always reports item type 0.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 促销底部拼团促销
 */
public class ActiveGroupBean implements Serializable, MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }
}
