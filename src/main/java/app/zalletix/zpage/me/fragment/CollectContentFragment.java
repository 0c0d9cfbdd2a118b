/*
 * Shows collected content in the shared collect-list layout, with an empty-state hint and a manage
 * mode toggled by the host screen. The mode lives in the fragment arguments so it survives view
 * recreation. newInstance stores it, initView reads it back into the adapter, and setManage writes
 * it before updating any live adapter.
 */
package app.zalletix.zpage.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.CollectContentBean;
import app.zalletix.zpage.me.adapter.CollectContentAdapter;

import java.util.ArrayList;

/**
 * 我的收藏：收藏的内容（服务端暂无内容收藏接口，列表为空时显示提示）
 */
public class CollectContentFragment extends BaseFragment {

    /**
     * Argument key for the manage flag, shared by newInstance, initView and setManage.
     */
    private static final String IS_MANAGE = "isManage";

    private CollectContentAdapter adapter;
    private TextView tvEmpty;

    public static CollectContentFragment newInstance(boolean isManage) {
        CollectContentFragment fragment = new CollectContentFragment();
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
        tvEmpty.setText("还没有收藏的内容");
        RecyclerView recyclerView = view.findViewById(R.id.rv_collect_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CollectContentAdapter(R.layout.item_collect_content, new ArrayList<CollectContentBean>());
        // With no arguments, or with the key absent, the flag defaults to true.
        adapter.setManage(getArguments() == null || getArguments().getBoolean(IS_MANAGE, true));
        recyclerView.setAdapter(adapter);
        onRefresh();
    }

    /** 管理按钮切换时由 CollectActivity 调用；视图重建时从参数读回 */
    public void setManage(boolean isManage) {
        // Writes the arguments first so a later initView restores the latest value. This needs the
        // arguments to exist, as newInstance sets them.
        getArguments().putBoolean(IS_MANAGE, isManage);
        // The adapter is null until initView runs. Before then, only the argument is updated.
        if (adapter != null) {
            adapter.setManage(isManage);
            // A full redraw makes every bound row pick up the new mode.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Only toggles the hint from the current adapter data.
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
