// Stand-in for JiGuang JVerification 2.x's cn.jiguang.verifysdk.api.AuthPageEventListener.
// Events of the one-tap authorisation page (shown, closed, buttons).
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {

    void onEvent(int cmd, String msg);
}
