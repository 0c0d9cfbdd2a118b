package app.zalletix.presenter.store;

/**
 * 分享上报回调
 */
public interface ShareView {
    void userSharing(Boolean isSuccess);
}
