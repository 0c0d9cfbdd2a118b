/*
 * Serializable wrapper for the one nickname string sent in an update. Neither length nor emptiness
 * is checked here.
 */
package app.zalletix.presenter.person;

import java.io.Serializable;

/**
 * 修改昵称
 */
public class NickNameModule implements Serializable {
    private String nickName;

    public NickNameModule(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
