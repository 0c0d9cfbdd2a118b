/*
 * Read-only holder for a countdown element: a title, a background image address, a start time kept
 * as an unparsed string, and a duration in whole hours.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 装修倒计时元素
 */
public class DecorationTimerEntity implements Serializable {
    private String title;
    private String backgroundUrl;
    private String startTime;
    private int timeliness; //持续小时数

    public String getTitle() {
        return title;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTimeliness() {
        return timeliness;
    }
}
