/*
 * Read-only holder for the self-pickup reclaim time, kept as a string.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 自提单回收时间
 */
public class SelfPickBackTimeVo implements Serializable {
    private String backTime;

    public String getBackTime() {
        return backTime;
    }
}
