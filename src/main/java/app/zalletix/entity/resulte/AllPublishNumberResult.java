/*
 * Holds four review counts as plain ints, read through getters only. A field missing from the
 * parsed data stays at Java's default of 0.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 评价数量统计
 */
public class AllPublishNumberResult implements Serializable {
    private int goodCount;
    private int medium;
    private int hasImg;
    private int badCount;

    public int getGoodCount() {
        return goodCount;
    }

    public int getMedium() {
        return medium;
    }

    public int getHasImg() {
        return hasImg;
    }

    public int getBadCount() {
        return badCount;
    }
}
