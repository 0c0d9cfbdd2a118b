/*
 * Holds one entry shared by the sticky title bar and the side bar: an anchor picture URL, a name,
 * an id string, its BigPicEntity list, a group type code and a selected flag. Every field has a
 * plain getter and setter, with no defaults beyond Java's null, false and 0.
 */
package app.zalletix.entity.resulte;

import java.util.List;

/**
 * 装修页对应吸顶与侧边栏对接的实体bean
 */

public class DecorationStickTitleEntity {


    private String anchorPicUrl;
    private String name;
    private String idStr;
    private List<BigPicEntity> commodities;

    /**
     * Setting this on one entry does not clear it on the others, so the class itself does not keep
     * selection exclusive across entries.
     */
    private boolean isSelected;//是否被选中

    private int groupType;

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getAnchorPicUrl() {
        return anchorPicUrl;
    }

    public List<BigPicEntity> getCommodities() {
        return commodities;
    }

    public String getName() {
        return name;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public void setCommodities(List<BigPicEntity> commodities) {
        this.commodities = commodities;
    }

    public void setAnchorPicUrl(String anchorPicUrl) {
        this.anchorPicUrl = anchorPicUrl;
    }

}
