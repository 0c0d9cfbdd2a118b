/*
 * A search filter node with a name and a code. childList holds nested FilterBean nodes, so filters
 * form a tree of any depth.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索筛选项
 */
public class FilterBean implements Serializable {
    private String name;
    private String code;
    private List<FilterBean> childList;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<FilterBean> getChildList() {
        return childList;
    }
}
