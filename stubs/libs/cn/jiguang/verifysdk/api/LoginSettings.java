// Stand-in for JiGuang JVerification 2.x's cn.jiguang.verifysdk.api.LoginSettings: options of
// loginAuth (close the page by itself, timeout, page event listener).
package cn.jiguang.verifysdk.api;

public class LoginSettings {

    private int timeout = 10000;

    public void setAutoFinish(boolean autoFinish) {
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
    }
}
