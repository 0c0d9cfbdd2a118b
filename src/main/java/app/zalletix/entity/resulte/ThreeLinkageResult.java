/*
 * One option in a province, city and district picker: display name, region code and a selected
 * flag, all read-only with no setters.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 省市区选择项
 */
public class ThreeLinkageResult implements Serializable {
    private String name;
    private String code;
    private boolean status; //是否选中

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isStatus() {
        return status;
    }
}
