/*
 * Marks a section of search results by an int type fixed at construction; it has no setter, so the
 * section cannot change later.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 搜索结果分区（0 本店 1 其他）
 */
public class SearchAllGoodsResult implements Serializable {
    private int type;

    public SearchAllGoodsResult(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
