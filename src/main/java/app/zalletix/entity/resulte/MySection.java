/*
 * Wraps either a header or an order row for a multi-type list. It returns item type 0 for headers
 * and 1 for rows.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 销售明细分组：头（SaleDetailBean）或订单（SaleDetailBean.OrderListBean）
 */
public class MySection implements Serializable, MultiItemEntity {
    private boolean isHeader;
    /**
     * Untyped payload. Callers must cast it to match getItemType, or the cast fails at runtime.
     */
    private Object object;

    public MySection(boolean isHeader, Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    @Override
    public int getItemType() {
        return isHeader ? 0 : 1;
    }

    public Object getObject() {
        return object;
    }
}
