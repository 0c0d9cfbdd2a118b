/*
 * Fetches search suggestions for a keyword module from the second service API and passes the list
 * to a SearchSuggestView. A loading dialog is shown for the call and hidden on both success and
 * error. The constructor casts the given BaseView, so it must be a SearchSuggestView or a
 * ClassCastException is thrown.
 */
package app.zalletix.presenter.search;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.remote.NetFactory;

import java.util.List;

public class SearchSuggestPresenter extends BaseNPresenter{

    private SearchSuggestView searchSuggestView;

    public SearchSuggestPresenter(BaseView baseView){
        searchSuggestView = (SearchSuggestView) baseView;
    }


    public void getSuggestSearch(GoodSearchKeyWordModule searchKeyWordModule){
        searchSuggestView.showLoadingDialog();
        NetFactory.SERVICE_API_2.getSuggestSearch(searchKeyWordModule).subscribe(new BSuccessObserver<BaseResultEntity<List<SearchSuggestResult>>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<List<SearchSuggestResult>> result) {
                searchSuggestView.hintLoadingDialog();
                searchSuggestView.getSuggestListSuccess(result.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                searchSuggestView.hintLoadingDialog();
                // Throwable.getMessage can return null, in which case the view receives null as
                // the error text.
                searchSuggestView.onError(e.getMessage());
            }
        });
    }

}
