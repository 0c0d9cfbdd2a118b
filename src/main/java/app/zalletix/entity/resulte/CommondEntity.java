/*
 * Reuses CategoryCommoditiesResult.ListBean for its rows, so any change to that type changes this
 * list too.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间商品列表
 */
public class CommondEntity implements Serializable {
    private List<CategoryCommoditiesResult.ListBean> list;

    public List<CategoryCommoditiesResult.ListBean> getList() {
        return list;
    }
}
