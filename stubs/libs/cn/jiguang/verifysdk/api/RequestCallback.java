// Stand-in for JiGuang JVerification 2.x's cn.jiguang.verifysdk.api.RequestCallback: result of init
// (8000 on success).
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {

    void onResult(int code, T result);
}
