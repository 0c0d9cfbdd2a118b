/*
 * Plain holder for a value and its unit text; each is set and read on its own, and both are null
 * until set.
 */
package app.zalletix.zpage.confirmorder;

/**
 * 一段"数值 + 单位"文字，例如 "小计:" + "¥12.00"
 */
public class TextItem {
    private String value;
    private String unit;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
