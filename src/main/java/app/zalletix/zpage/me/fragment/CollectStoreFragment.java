/*
 * Lists the stores the user follows and shows an empty-state hint. Data is loaded through a
 * presenter, and tapping a row opens that store's page with its storeId. The presenter is created
 * in initData and tied to the fragment lifecycle. The list is reloaded on every resume, on refresh
 * and after a follow change. The manage flag is kept in the fragment arguments so it survives view
 * recreation, and it is pushed into the adapter whenever it is set.
 */
package app.zalletix.zpage.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.CollectStoreResult;
import app.zalletix.presenter.collect.CollectStorePresenter;
import app.zalletix.presenter.collect.CollectStoreView;
import app.zalletix.zpage.me.adapter.CollectStoreAdapter;
import app.zalletix.zpage.store.StoreActivity;

/**
 * 我的收藏：关注的店铺，点击进入店铺主页
 */
public class CollectStoreFragment extends BaseFragment implements CollectStoreView {

    /**
     * Argument key for the manage flag. It is read in initView and rewritten by setManage.
     */
    private static final String IS_MANAGE = "isManage";

    private CollectStoreAdapter adapter;
    private CollectStorePresenter presenter;
    private TextView tvEmpty;

    /**
     * @param isManage true 为浏览（不显示勾选框），false 为管理
     */
    public static CollectStoreFragment newInstance(boolean isManage) {
        CollectStoreFragment fragment = new CollectStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_MANAGE, isManage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_collect_list, false, false);
    }

    @Override
    public void initView() {
        super.initView();
        tvEmpty = view.findViewById(R.id.tv_collect_empty);
        tvEmpty.setText("还没有关注的店铺");
        RecyclerView recyclerView = view.findViewById(R.id.rv_collect_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data. The presenter's result fills it through setNewData.
        adapter = new CollectStoreAdapter(R.layout.item_collect_store, null);
        // Missing arguments or a missing key default to true, the browse mode described on
        // newInstance.
        adapter.setManage(getArguments() == null || getArguments().getBoolean(IS_MANAGE, true));
        adapter.setOnItemClickListener((a, v, position) -> {
            Intent intent = new Intent(getContext(), StoreActivity.class);
            // The position comes straight from the adapter, so it indexes the data list. The
            // tapped row's store id is passed under the key storeId.
            intent.putExtra("storeId", adapter.getItem(position).getStoreId());
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
    }

    /** 管理按钮切换时由 CollectActivity 调用；视图重建时从参数读回 */
    public void setManage(boolean isManage) {
        // Writes the arguments first so the mode is restored if the view is rebuilt. This needs
        // the arguments to exist, as newInstance sets them.
        getArguments().putBoolean(IS_MANAGE, isManage);
        // Before initView the adapter is null, so only the argument changes.
        if (adapter != null) {
            adapter.setManage(isManage);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new CollectStorePresenter(this, getActivity());
        // Registering as an observer lets the presenter follow the fragment's lifecycle.
        getLifecycle().addObserver(presenter);
    }

    /** 每次回到本页都重新取：在店铺主页取消关注后列表随之变化 */
    @Override
    public void onResume() {
        super.onResume();
        // The presenter must already exist here, so initData has to run before the first resume.
        presenter.getListData();
    }

    @Override
    public void onRefresh() {
        presenter.getListData();
    }

    @Override
    public void getSucceedList(CollectStoreResult result) {
        // A null result clears the list, which then shows the empty hint.
        adapter.setNewData(result == null ? null : result.getList());
        // The hint tracks the data after every load.
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getFollowSucceed(String result) {
        // 取消关注后刷新列表
        presenter.getListData();
    }
}
