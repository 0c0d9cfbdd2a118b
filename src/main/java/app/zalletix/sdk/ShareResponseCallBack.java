/*
 * Callback for a share outcome: success, cancel, or failure with a message.
 */
package app.zalletix.sdk;

/**
 * 微信分享结果（WXProxy.onWxResponse 回调）
 */
public interface ShareResponseCallBack {
    void onSuccess();

    void onCancel();

    void onFail(String errorMsg);
}
