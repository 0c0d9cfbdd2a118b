/*
 * Drives the review publishing screen: it fetches a comment count, sends a store module to
 * isCommentStoreByCustomer, and saves a store comment, each time handing the server's answer to a
 * PublishAssessmentView. The three requests share only the view and the Activity passed to every
 * BDialogObserver, so none needs another to run first.
 */
package app.zalletix.presenter.publish;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.PublishNumberResult;
import app.zalletix.remote.NetFactory;

public class PublishAssessmentPresenter extends BaseNPresenter {
    private PublishAssessmentView mPublishAssessmentView;
    private Activity activity;

    public PublishAssessmentPresenter(PublishAssessmentView mPublishAssessmentView, Activity activity) {
        this.mPublishAssessmentView = mPublishAssessmentView;
        this.activity = activity;
    }

    /**
     * 获取要评价的数量
     */
    public void getNumber(final boolean refreshFlag) {
        // The count request always sends the same three fixed arguments, 6, 1 and 10. refreshFlag
        // is not sent; it is captured by the anonymous observer, hence final, and handed back
        // unchanged so the view can tell which call the result answers.
        NetFactory.SERVICE_API.getCommentCount(6, 1, 10)
                .subscribe(new BDialogObserver<PublishNumberResult>(this, activity) {
                    @Override
                    public void onSuccess(PublishNumberResult result) {
                        mPublishAssessmentView.onNumberSuccess(result, refreshFlag);
                    }
                });
    }

    public void isCommentStoreByCustomer(PublishStoreModule module){
        NetFactory.SERVICE_API.isCommentStoreByCustomer(module)
                .subscribe(new BDialogObserver<String>(this,activity) {
                    @Override
                    public void onSuccess(String string) {
                        // The string answer is passed on uninterpreted.
                        mPublishAssessmentView.isCommentStore(string);
                    }
                });
    }

    /**
     * 门店评论
     */
    public void saveComment(PublishAssessmentModule module){
        NetFactory.SERVICE_API.saveComment(module)
                .subscribe(new BDialogObserver<Boolean>(this,activity) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // The Boolean from the server goes to the view as is, so a null value
                        // would reach saveComment unchanged.
                        mPublishAssessmentView.saveComment(aBoolean);
                    }
                });
    }


}
