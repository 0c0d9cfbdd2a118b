package app.zalletix.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 装修页面缓存
 */
@Entity
public class DecorationCache {
    @Id(autoincrement = true)
    private Long id;
    private String storeId;
    private String pageId;
    private String decorationData;
    private int tag;
    private String commodityData;

    @Generated
    public DecorationCache(Long id, String storeId, String pageId, String decorationData, int tag, String commodityData) {
        this.id = id;
        this.storeId = storeId;
        this.pageId = pageId;
        this.decorationData = decorationData;
        this.tag = tag;
        this.commodityData = commodityData;
    }

    @Generated
    public DecorationCache() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPageId() {
        return this.pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getDecorationData() {
        return this.decorationData;
    }

    public void setDecorationData(String decorationData) {
        this.decorationData = decorationData;
    }

    public int getTag() {
        return this.tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getCommodityData() {
        return this.commodityData;
    }

    public void setCommodityData(String commodityData) {
        this.commodityData = commodityData;
    }
}
