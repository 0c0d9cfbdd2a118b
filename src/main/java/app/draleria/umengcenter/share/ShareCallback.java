package app.draleria.umengcenter.share;

/**
 * 分享结果
 */
public interface ShareCallback {
    /**
     * @param status   0 成功，1 失败，2 取消
     * @param platform 分享的平台，未知时为 null
     */
    void onShareComplete(int status, Platform platform);
}
