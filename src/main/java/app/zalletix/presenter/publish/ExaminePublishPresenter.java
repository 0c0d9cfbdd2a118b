/*
 * Fetches the examine publish result for a channel id and passes it to an ExaminePublishView, with
 * the stored Activity handed to the BDialogObserver.
 */
package app.zalletix.presenter.publish;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.ExaminePublishResult;
import app.zalletix.remote.NetFactory;

public class ExaminePublishPresenter extends BaseNPresenter {
    private ExaminePublishView mExaminePublishView;
    private Activity activity;

    public ExaminePublishPresenter(ExaminePublishView mExaminePublishView, Activity activity) {
        this.mExaminePublishView = mExaminePublishView;
        this.activity = activity;
    }

    /**
     * The channel id comes from the caller here rather than from Constants.getChannelId(), so the
     * caller decides which channel is queried.
     */
    public void getExaminePublish(int channelId) {
        NetFactory.SERVICE_API.getExaminePublish(channelId)
                .subscribe(new BDialogObserver<ExaminePublishResult>(this, activity) {
                    @Override
                    public void onSuccess(ExaminePublishResult result) {
                        mExaminePublishView.getExaminePublish(result);
                    }
                });
    }

}
