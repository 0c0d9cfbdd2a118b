/*
 * One check-in calendar day: a time string plus flags for signed and for today. Each field is
 * settable, so a list of days can be built and updated locally.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 签到日
 */
public class IntegralSignEntity implements Serializable {
    private String time;
    private boolean sign;
    private boolean today;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
