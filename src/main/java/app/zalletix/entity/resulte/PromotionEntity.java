/*
 * Describes one flash-sale session: its id, name, time window and status, plus a selected flag.
 * status and selected are the only values callers can change, and nothing here ensures that just
 * one session is selected.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 秒杀场次
 */
public class PromotionEntity implements Serializable {
    private int promotionId;
    private String name;
    private String startTime;
    private String endTime;
    private int status;
    private boolean selected;

    public int getPromotionId() {
        return promotionId;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
