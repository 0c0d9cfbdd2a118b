/*
 * Holds a package's courier name as a single list item for a multi-type adapter.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 包裹物流
 */
public class OrderExpressBean implements Serializable, MultiItemEntity {
    private String expressName;

    @Override
    public int getItemType() {
        return 0;
    }

    public String getExpressName() {
        return expressName;
    }
}
