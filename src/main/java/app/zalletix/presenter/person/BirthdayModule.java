/*
 * Serializable wrapper for the one birthday string sent in an update. Its format is not checked
 * here.
 */
package app.zalletix.presenter.person;

import java.io.Serializable;

/**
 * 修改生日
 */
public class BirthdayModule implements Serializable {
    private String birthday;

    public BirthdayModule(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
