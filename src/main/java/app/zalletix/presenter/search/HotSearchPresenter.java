/*
 * Backs the hot-search screen with three independent requests, each sending its result to the
 * HotSearchContract.View. getHotDataList fetches the hot-search page frame and passes on only
 * non-null results. hasPageInfo loads a configured page and reports either its data or a
 * pageInfoError. getCommonShop requests one page of common commodities for the current store and
 * the logged-in customer. The two second-API calls count a response as successful only when its
 * code is "0".
 */
package app.zalletix.presenter.search;

import android.app.Activity;

import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.remote.NetFactory;

import java.util.HashMap;

/**
 * function:热门搜索 触发的Presenter
 */
public class HotSearchPresenter extends BaseNPresenter implements HotSearchContract.Presenter {

    private HotSearchContract.View view;
    private Activity activity;
    /**
     * Created on the first getCommonShop call and reused afterwards; each call overwrites the same
     * four keys, so no other keys build up.
     */
    private HashMap<String,Object> map;

    public HotSearchPresenter(HotSearchContract.View view,Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void getHotDataList(String storeId, String groupId) {
        NetFactory.SERVICE_API.getHotSearch(storeId, groupId)
                .subscribe(new BSuccessObserver<MerHomeFramePageResult>(this) {
                    @Override
                    public void onSuccess(MerHomeFramePageResult result) {
                        // A null result is dropped without calling the view, and network errors
                        // are left to the base observer.
                        if (result!=null){
                            view.dealResult(result);
                        }
                    }
                });
    }

    @Override
    public void hasPageInfo(String pageId) {// 配置的页面id
        NetFactory.SERVICE_API_2.getPageInfo(pageId)
                .subscribe(new BSuccessObserver<BaseResultEntity<PageInfoResult>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<PageInfoResult> result) {
                        // Writing "0".equals avoids a NullPointerException when the code is null;
                        // any other code, null included, takes the same pageInfoError path as a
                        // network failure.
                        if ("0".equals(result.getCode())){
                            view.pageInfo(result.getData());
                        }else {
                            view.pageInfoError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.pageInfoError();
                    }
                });
    }

    @Override
    public void getCommonShop(int pageIndex, int pageSize) {
        if (map == null){
            map = new HashMap<>();
        }
        map.put("storeId", Constants.getStoreId());
        // Requires stored user info, since the customer id is read from it directly.
        map.put("customerId", LoginManager.getInstance().getUserInfo().getCustomerId());
        map.put("pageIndex",pageIndex);
        map.put("pageSize",pageSize);
        NetFactory.SERVICE_API_2.getCommonShop(map)
                .subscribe(new BSuccessObserver<BaseResultEntity<CategoryCommoditiesResult>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<CategoryCommoditiesResult> result) {
                // A code other than "0" is dropped without notifying the view.
                if ("0".equals(result.getCode())){
                    view.dealCommonShop(result.getData());
                }
            }
        });
    }
}
