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

    public AllPublishPresenter(AllPublishView mAllPublishView, Activity activity) {
        this.mAllPublishView = mAllPublishView;
        this.activity = activity;
    }


    /**
     * Two channel ids are sent: the channelId argument first, then the global one from
     * Constants.getChannelId(). Page and pageSize go through unchecked.
     */
    public void getAllPublish(int page, int pageSize, int commentStatus,int channelId) {
        NetFactory.SERVICE_API.getAllPublish(page, pageSize, commentStatus,channelId, Constants.getChannelId())
                .subscribe(new BDialogObserver<AllPublishResult>(this, activity) {
                    @Override
                    public void onSuccess(AllPublishResult result) {
                        mAllPublishView.getAllPublish(result);
                    }
                });
    }

    /**
     * 发布页显示发布数量
     */
    public void getAllNumber(int channelId) {
        // Uses the same pairing as getAllPublish: the caller's channelId first, the global channel
        // id second.
        NetFactory.SERVICE_API.getAllPublishNumber(channelId, Constants.getChannelId()).subscribe(new BDialogObserver<AllPublishNumberResult>(this, activity) {
            @Override
            public void onSuccess(AllPublishNumberResult result) {
                mAllPublishView.getAllNumber(result);
            }
        });
    }

}
