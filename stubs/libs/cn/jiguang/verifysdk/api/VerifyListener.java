// Stand-in for JiGuang JVerification 2.x's cn.jiguang.verifysdk.api.VerifyListener.
// Result of getToken / loginAuth: code 2000 (token) / 6000 (login token) on success, content is then the token, otherwise the error message.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {

    void onResult(int code, String content, String operator);
}
