/*
 * Delivers the followed-store list, and the raw result string of a follow action.
 */
package app.zalletix.presenter.collect;

import app.zalletix.entity.resulte.CollectStoreResult;

/**
 * 关注店铺回调
 */
public interface CollectStoreView {
    void getSucceedList(CollectStoreResult result);

    void getFollowSucceed(String result);
}
