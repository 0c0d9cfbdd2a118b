/*
 * Mutable request body holding the old and new password as plain strings. Nothing here checks that
 * they differ or follow any format.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 用旧密码修改登录密码
 */
public class OldPasswordModule implements Serializable {
    private String oldPassword;
    private String newPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
