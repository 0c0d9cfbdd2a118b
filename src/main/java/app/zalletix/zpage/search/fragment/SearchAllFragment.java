/*
 * Hosts the combined search results page and requires its host to implement OnAddCartListener.
 * initData sets a two-column staggered grid on recycler_view. It fills rv_fragment_search_all_list
 * with a SearchAllGoodsAdapter over two entries that getDataAll builds locally, and no request is
 * sent from here.
 */
package app.zalletix.zpage.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.SearchAllGoodsResult;
import app.zalletix.zpage.search.adapter.SearchAllGoodsAdapter;
import app.zalletix.zpage.search.adapter.SearchGoodsAdapter;
import app.eldatix.hongtong.R;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class SearchAllFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(app.zalletix.R.id.rv_fragment_search_all_list)
    RecyclerView rv_fragment_search_all_list;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    private List<SearchAllGoodsResult> mAllGoodsResultList = new ArrayList<>();
    private SearchAllGoodsAdapter mSearchAllGoodsAdapter;
    private OnAddCartListener onAddCartListener;

    /**
     * A host that is not an OnAddCartListener makes attaching fail with a RuntimeException, so
     * every hosting activity must implement the interface.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnAddCartListener) {
            onAddCartListener = (OnAddCartListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private SearchGoodsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation is handed to BaseFragment with the fragment_search_all layout from
        // app.zalletix.R.
        return super.onCreateView(inflater, container, app.zalletix.R.layout.fragment_search_all, false, true);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mStaggeredGridLayoutManager);

        // getDataAll must run before setAdapter because it is what creates mSearchAllGoodsAdapter.
        // Swapping the two lines would set a null adapter.
        getDataAll();
        rv_fragment_search_all_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_fragment_search_all_list.setAdapter(mSearchAllGoodsAdapter);
    }

    /**
     * Appends entries constructed with 0 and 1 to the field list and wraps that list in a new
     * adapter. The list is not cleared here, so each call adds two more entries.
     */
    private void getDataAll() {
        mAllGoodsResultList.add(new SearchAllGoodsResult(0));
        mAllGoodsResultList.add(new SearchAllGoodsResult(1));
        mSearchAllGoodsAdapter = new SearchAllGoodsAdapter(mAllGoodsResultList);
    }

    public void setSearchText(String searchText) {

    }

    /**
     * Implemented by the hosting activity, which onAttach enforces.
     */
    public interface OnAddCartListener {
        void onAddCart();
    }
}
