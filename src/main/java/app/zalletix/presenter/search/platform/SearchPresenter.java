/*
 * Requests a search result list from the second service API and hands the unwrapped data to a
 * SearchView. A loading dialog is shown before the request and hidden on both the success path and
 * the error path. On error, the message is passed to the view.
 */
package app.zalletix.presenter.search.platform;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.SearchBeanRequest;
import app.zalletix.remote.NetFactory;

public class SearchPresenter extends BaseNPresenter {
    private SearchView searchView;

    public SearchPresenter(BaseView baseView) {
        // Throws ClassCastException at construction if the given view does not implement
        // SearchView.
        searchView = (SearchView) baseView;
    }

    public void getSearchList(SearchModule searchModule){
        searchView.showLoadingDialog();
        NetFactory.SERVICE_API_2.getSearchList(searchModule).subscribe(new BSuccessObserver<BaseResultEntity<SearchBeanRequest>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<SearchBeanRequest> result) {
                searchView.hintLoadingDialog();
                searchView.getSearchListSuccess(result.getData());
            }

            @Override
            public void onError(Throwable e) {
                // The base observer's error handling runs first. Only then is the dialog hidden
                // and the message handed to the view.
                super.onError(e);
                searchView.hintLoadingDialog();
                searchView.onError(e.getMessage());
            }
        });
    }


}
