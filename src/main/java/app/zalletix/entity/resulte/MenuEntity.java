package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 底部菜单的一项（装修明细的 value）：标题、版本、默认/选中/其他图标
 */
public class MenuEntity implements Serializable {
    private String title;
    private long version;
    private String checked;
    private String other;
    /**
     * json 字段 default
     */
    @com.google.gson.annotations.SerializedName("default")
    private String defaultPic;

    public String getTitle() {
        return title;
    }

    public long getVersion() {
        return version;
    }

    public String getDefault() {
        return defaultPic;
    }

    public String getChecked() {
        return checked;
    }

    public String getOther() {
        return other;
    }
}
