/*
 * Callback that tells the page whether the share-report call succeeded.
 */
package app.zalletix.presenter.store;

import app.zalletix.common.base.BaseView;

/**
 * 分享上报回调
 */
public interface ShareView extends BaseView {
    void userSharing(Boolean isSuccess);
}
