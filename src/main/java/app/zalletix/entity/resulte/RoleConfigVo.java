/*
 * Read-only holder for one imgs string from the role-application config; it is null unless filled
 * from outside.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 团长申请配置
 */
public class RoleConfigVo implements Serializable {
    private String imgs;

    public String getImgs() {
        return imgs;
    }
}
