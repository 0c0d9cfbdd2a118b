/*
 * One gift card cover choice: its picture address and a mutable checked flag that marks whether it
 * is selected.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 礼品卡封面选项
 */
public class GiftDetailPicEntity implements Serializable {
    private String picUrl;
    private boolean checked;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
