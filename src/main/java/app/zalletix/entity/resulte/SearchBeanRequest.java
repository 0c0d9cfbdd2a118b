/*
 * Read-only page of store search hits: a list of SearchStoreGoodsBean plus a total count kept
 * apart from the list's size.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索门店结果
 */
public class SearchBeanRequest implements Serializable {
    private List<SearchStoreGoodsBean> list;
    private int total;

    public List<SearchStoreGoodsBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
