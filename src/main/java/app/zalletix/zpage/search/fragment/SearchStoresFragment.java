/*
 * Runs the store search. setSearchText stores the keyword and asks SearchPresenter for a page of
 * stores. The presenter calls back into getSearchListSuccess, which hands the list and total to
 * BaseRefreshRecFragment for paging and display through SearchStoresAdapter. The presenter is
 * created in initView, so a search can only start after that.
 */
package app.zalletix.zpage.search.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseRefreshRecFragment;
import app.zalletix.entity.resulte.SearchBeanRequest;
import app.zalletix.presenter.search.platform.SearchModule;
import app.zalletix.presenter.search.platform.SearchPresenter;
import app.zalletix.presenter.search.platform.SearchView;
import app.zalletix.zpage.search.adapter.SearchStoresAdapter;

public class SearchStoresFragment extends BaseRefreshRecFragment implements SearchView {

    private String searchText = "";
    private SearchPresenter searchPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_search_stores, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter starts with a null list, and store rows arrive later from the search
        // results.
        initAdapter(new SearchStoresAdapter(getActivity(), null), 1);
        searchPresenter = new SearchPresenter(this);
        // Registering the presenter as a lifecycle observer lets it receive this fragment's
        // lifecycle events.
        getLifecycle().addObserver(searchPresenter);
    }

    @Override
    protected void setOnRetryClick() {

    }

    @Override
    protected void setOnNetWorkClick() {

    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Each request carries the base class's current pageIndex and pageSize, the latest
        // keyword, the category code from Constants, and the customer coordinates from
        // App.getContext() turned into strings.
        SearchModule searchModule = new SearchModule();
        searchModule.setPageIndex(pageIndex);
        searchModule.setPageSize(pageSize);
        searchModule.setKeyword(searchText);
        searchModule.setPlatformCategoryCode(Constants.getCategoryCode());
        searchModule.setlat(String.valueOf(App.getContext().customerLat));
        searchModule.setlng(String.valueOf(App.getContext().customerLng));
        searchPresenter.getSearchList(searchModule);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initData() {
        super.initData();
    }

    public void setSearchText(String searchText) {

        this.searchText = searchText;
        // Sends a new request for the new keyword. It needs searchPresenter, so calling this
        // before initView fails.
        onDataPrepare(true);
    }

    @Override
    public void getSearchListSuccess(SearchBeanRequest result) {
        // Uses the base class's isDrawDown field, not a value passed to this callback.
        executeOnLoadDataSuccess(result.getList(), result.getTotal(), isDrawDown);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

}
