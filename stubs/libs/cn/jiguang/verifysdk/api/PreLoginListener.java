// Stand-in for JiGuang JVerification 2.x's cn.jiguang.verifysdk.api.PreLoginListener.
// Result of preLogin (number prefetch): 7000 on success.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {

    void onResult(int code, String message);
}
