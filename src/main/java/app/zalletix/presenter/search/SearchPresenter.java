/*
 * Runs goods searches and filter lookups on the first service API and forwards the results to a
 * SearchContact.View. getGoodsList sends the GoodsSearchModule unchanged through a dialog observer
 * bound to the given activity. getFilter builds a map from the current store id and the typed
 * commodity name. Both observers override onFail to return false, and neither overrides onError.
 */
package app.zalletix.presenter.search;

import android.app.Activity;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.FilterBean;
import app.zalletix.remote.NetFactory;

import java.util.HashMap;
import java.util.List;

public class SearchPresenter extends BaseNPresenter implements SearchContact.Presenter {

    private SearchContact.View mView;

    public SearchPresenter(SearchContact.View mView) {
        this.mView = mView;
    }

    @Override
    public void getGoodsList(GoodsSearchModule module, Activity activity) {
        NetFactory.SERVICE_API.getSearchGoodsList(module).subscribe(new BDialogObserver<CategoryCommoditiesResult>(this, activity) {
            @Override
            protected boolean onFail(String errId, String errMsg) {return false;}

            @Override
            public void onSuccess(CategoryCommoditiesResult result) {
                mView.onGoodsListSuccess(result);
            }
        });
    }

    @Override
    public void getFilter(String commodityName) {
        // The store id is read from Constants at call time, so a store switch between searches is
        // picked up by the next call.
        HashMap<String, String> map = new HashMap<>();
        map.put("storeId", Constants.getStoreId());
        map.put("commodityName", commodityName);

        NetFactory.SERVICE_API.getFilter(map).subscribe(new BSuccessObserver<List<FilterBean>>(this) {
            @Override
            protected boolean onFail(String errId, String errMsg) {
                return false;
            }

            @Override
            public void onSuccess(List<FilterBean> list) {
                mView.onFilterSuccess(list);
            }
        });
    }
}
