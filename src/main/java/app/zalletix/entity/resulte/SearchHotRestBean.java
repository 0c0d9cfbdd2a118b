/*
 * Read-only hot search term with a hot flag and a link target given as a type code plus a value;
 * how linkValue is read depends on linkType.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 热门搜索词
 */
public class SearchHotRestBean implements Serializable {
    private String name;
    private boolean hot;
    private int linkType; //9 跳转装修页
    private String linkValue;

    public String getName() {
        return name;
    }

    public boolean isHot() {
        return hot;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }
}
