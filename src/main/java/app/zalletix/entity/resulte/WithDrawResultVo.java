/*
 * Detail of one withdrawal application: integer status, application and processing times, and an
 * invalidReason text, all read-only.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 提现详情
 */
public class WithDrawResultVo implements Serializable {
    private int applyStatus;
    private String applyTime;
    private String operateTime;
    private String invalidReason;

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public String getInvalidReason() {
        return invalidReason;
    }
}
