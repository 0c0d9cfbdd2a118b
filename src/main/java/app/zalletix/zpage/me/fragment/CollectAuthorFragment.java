/*
 * Shows followed authors in the shared collect-list layout with an empty-state hint. The adapter
 * starts with an empty list, and refreshing only re-checks the adapter's current data to show or
 * hide the hint.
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
import app.zalletix.entity.resulte.CollectAuthorBean;
import app.zalletix.zpage.me.adapter.CollectAuthorAdapter;

import java.util.ArrayList;

/**
 * 我的收藏：关注的作者（服务端暂无作者关注接口，列表为空时显示提示）
 */
public class CollectAuthorFragment extends BaseFragment {

    private CollectAuthorAdapter adapter;
    private TextView tvEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_collect_list, false, false);
    }

    @Override
    public void initView() {
        super.initView();
        tvEmpty = view.findViewById(R.id.tv_collect_empty);
        tvEmpty.setText("还没有关注的作者");
        RecyclerView recyclerView = view.findViewById(R.id.rv_collect_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CollectAuthorAdapter(new ArrayList<CollectAuthorBean>());
        recyclerView.setAdapter(adapter);
        // Runs after the adapter exists, so the hint is correct on first display.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Depends on initView having run, because tvEmpty and the adapter are set there. A refresh
        // before the view is created would fail on null fields.
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
