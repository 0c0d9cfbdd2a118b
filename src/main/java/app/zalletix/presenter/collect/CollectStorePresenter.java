/*
 * Loads the user's followed stores and toggles following of one store, reporting results to
 * CollectStoreView. Both calls go through SERVICE_API and subscribe with a BDialogObserver that
 * receives this presenter and the activity given at construction. Only onSuccess is overridden, so
 * each result reaches the view through its own callback and nothing else does.
 */
package app.zalletix.presenter.collect;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.CollectStoreResult;
import app.zalletix.remote.NetFactory;

public class CollectStorePresenter extends BaseNPresenter {
    private CollectStoreView mCollectStoreView;

    private Activity activity;

    public CollectStorePresenter(CollectStoreView mCollectStoreView, Activity activity) {
        this.mCollectStoreView = mCollectStoreView;
        this.activity = activity;
    }


    /**
     * 获取关注门店列表
     */
    public void getListData() {
        NetFactory.SERVICE_API
                .getFollowList()
                .subscribe(new BDialogObserver<CollectStoreResult>(this, activity) {
                    @Override
                    public void onSuccess(CollectStoreResult data) {
                        mCollectStoreView.getSucceedList(data);
                    }
                });
    }

    /**
     * 关注或取消关注门店
     */
    public void getFollow(String storeId, int followType) {
        // followType is sent as given, and the server's String reply is forwarded untouched to
        // getFollowSucceed.
        NetFactory.SERVICE_API
                .getFollow(storeId, followType)
                .subscribe(new BDialogObserver<String>(this, activity) {
                    @Override
                    public void onSuccess(String data) {
                        mCollectStoreView.getFollowSucceed(data);
                    }
                });
    }
}
