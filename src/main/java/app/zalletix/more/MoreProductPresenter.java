/*
 * Packs the store id, ids, paging and type flags into one request map, sends it through the shared
 * service API and hands the outcome to the attached view, cast to MoreProductContract.View. A
 * successful call with a null result becomes an empty result object, so showData never receives
 * null. A failure passes only the message to onError.
 */
package app.zalletix.more;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.remote.NetFactory;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 更多商品：按商品 id（groupType 为商品组时是组 id）取当前门店的一页商品
 */
public class MoreProductPresenter extends BasePresenter implements MoreProductContract.Presenter {

    public MoreProductPresenter(BaseView view, RxAppCompatActivity activity) {
        super(view, activity);
    }

    @Override
    public void loadData(String storeId, int pageIndex, int pageSize, String[] productIds, int pageType, int groupType) {
        // Keys are the request field names; the values mix strings, ints and a list, which is why
        // the map holds Object values.
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("groupType", groupType);
        map.put("pageType", pageType);
        // The array is wrapped as a list, not copied element by element; a null array throws here
        // before any request is sent.
        map.put("ids", Arrays.asList(productIds));
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        NetFactory.SERVICE_API.getCommodityDetailById(map)
                .subscribe(new SuccessObserver<CategoryCommoditiesResult>() {
                    @Override
                    public void onSuccess(CategoryCommoditiesResult result) {
                        //页面已销毁（detachView）时不再回调
                        if (view == null) return;
                        ((MoreProductContract.View) view).showData(result != null ? result : new CategoryCommoditiesResult());
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        if (view != null) view.onError(msg);
                        return true;
                    }
                });
    }
}
