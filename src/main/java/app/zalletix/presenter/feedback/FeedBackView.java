/*
 * Single no-argument callback signalling that the feedback was submitted.
 */
package app.zalletix.presenter.feedback;

import app.zalletix.common.base.BaseView;

/**
 * 意见反馈回调
 */
public interface FeedBackView extends BaseView {
    void setFeedBackSuccuss();
}
