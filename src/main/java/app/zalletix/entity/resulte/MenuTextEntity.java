package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 底部菜单文字颜色（装修模块的 extend）
 */
public class MenuTextEntity implements Serializable {
    private String defaultColor;
    private String checkedColor;

    public String getDefaultColor() {
        return defaultColor;
    }

    public String getCheckedColor() {
        return checkedColor;
    }
}
