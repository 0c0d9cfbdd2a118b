/*
 * Loads published comments for a commodity and their count, filling an AllPublishView. The channel
 * id is read at the moment of each call, so a change to it applies to the next request without a
 * new presenter. Each observer also gets the Activity stored at construction.
 */
package app.zalletix.presenter.publish;

import android.app.Activity;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.remote.NetFactory;

public class AllPublishPresenter extends BaseNPresenter {
    private AllPublishView mAllPublishView;
    private Activity activity;

    /**
     * Both arguments are stored as given; the activity is reused by every request this presenter
     * makes.
     */
    public AllPublishPresenter(AllPublishView mAllPublishView, Activity activity) {
        this.mAllPublishView = mAllPublishView;
        this.activity = activity;
    }


    /**
     * The commodity id, comment status and paging go through unchecked, followed by the global
     * channel id from Constants.getChannelId().
     */
    public void getAllPublish(int commodityId, int commentStatus, int pageIndex, int pageSize) {
        NetFactory.SERVICE_API.getAllPublish(commodityId, commentStatus, pageIndex, pageSize, Constants.getChannelId())
                .subscribe(new BDialogObserver<AllPublishResult>(this, activity) {
                    // The paged result is forwarded whole; which page arrives depends only on the
                    // caller's pageIndex and pageSize.
                    @Override
                    public void onSuccess(AllPublishResult result) {
                        mAllPublishView.getAllPublish(result);
                    }
                });
    }

    /**
     * 发布页显示发布数量
     */
    public void getAllNumber(int commodityId) {
        // Sends the commodity id and the global channel id from Constants.getChannelId().
        NetFactory.SERVICE_API.getAllPublishNumber(commodityId, Constants.getChannelId()).subscribe(new BDialogObserver<AllPublishNumberResult>(this, activity) {
            @Override
            public void onSuccess(AllPublishNumberResult result) {
                mAllPublishView.getAllNumber(result);
            }
        });
    }

}
