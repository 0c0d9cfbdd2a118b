/*
 * Two review counters, pending and finished, held as ints that stay 0 unless set.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 评价数量
 */
public class PublishNumberResult implements Serializable {
    private int waitCount; //待评价
    private int finishCount; //已评价

    public int getWaitCount() {
        return waitCount;
    }

    public int getFinishCount() {
        return finishCount;
    }
}
