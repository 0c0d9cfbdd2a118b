/*
 * A generic page of results: list holds this page's items of type T, and total, pages, pageIndex
 * and pageSize place that page. Nothing here checks that these numbers agree.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 通用分页
 */
public class PageInationEntity<T> implements Serializable {
    private List<T> list;
    private int total;
    private int pages;
    private int pageIndex;
    private int pageSize;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }
}
