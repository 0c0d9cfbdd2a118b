/*
 * Callback that reports whether the invite-registration call succeeded.
 */
package app.zalletix.presenter.register;

import app.zalletix.common.base.BaseView;

/**
 * 邀请注册回调
 */
public interface ShareUserView extends BaseView {
    void shareUser(Boolean success);
}
