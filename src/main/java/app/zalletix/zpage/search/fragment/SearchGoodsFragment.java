/*
 * Shows goods search results in a two-column staggered grid on recycler_view. initData only sets
 * the layout manager. getData fills the field list with six default-constructed
 * CategoryCommoditiesResult.ListBean entries and wraps them in a SearchGoodsAdapter kept in the
 * adapter field.
 */
package app.zalletix.zpage.search.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.search.adapter.SearchGoodsAdapter;
import app.eldatix.hongtong.R;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    private List<CategoryCommoditiesResult.ListBean> data = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private SearchGoodsAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation is handed to BaseFragment with the fragment_search_goods layout from
        // app.zalletix.R.
        return super.onCreateView(inflater, container, app.zalletix.R.layout.fragment_search_goods, false, true);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initData() {
        super.initData();
        // Two spans stacked vertically means items fill two columns and scroll up and down, and in
        // a staggered grid each item keeps its own height.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mStaggeredGridLayoutManager);
    }

    private void getData() {
        // Six beans with no fields set, one per grid cell.
        data.add(new CategoryCommoditiesResult.ListBean());
        data.add(new CategoryCommoditiesResult.ListBean());
        data.add(new CategoryCommoditiesResult.ListBean());
        data.add(new CategoryCommoditiesResult.ListBean());
        data.add(new CategoryCommoditiesResult.ListBean());
        data.add(new CategoryCommoditiesResult.ListBean());

        adapter = new SearchGoodsAdapter(data);
    }

}
