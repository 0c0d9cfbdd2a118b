/*
 * Shows the points records in a pull-to-refresh list, page by page. initData creates the presenter
 * and loads page 1. Pull-down reloads page 1 and pull-up asks for the next page, and load records
 * the requested page before calling the presenter. getPointsList reads that recorded page to
 * decide whether to replace or append, and switches load-more off once the adapter holds the
 * server's total.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.PointsResult;
import app.zalletix.presenter.points.PointsPresenter;
import app.zalletix.presenter.points.PointsView;

/**
 * 积分明细：分页列出每笔积分的来源、时间和增减
 */
public class IntegralGoodsActivity extends BaseActivity implements PointsView {

    /**
     * Sent with every request as the page size.
     */
    private static final int PAGE_SIZE = 20;

    private SmartRefreshLayout smartRefresh;
    private PointsPresenter presenter;
    /**
     * The page last requested. It is set before the request and read when the result arrives, so
     * replace-or-append follows the most recent request.
     */
    private int pageIndex = 1;

    /**
     * Each row shows a record's title, creation time and points value.
     */
    private final BaseQuickAdapter<PointsResult.ListBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<PointsResult.ListBean, BaseViewHolder>(R.layout.item_integral_points) {
                @Override
                protected void convert(BaseViewHolder helper, PointsResult.ListBean item) {
                    helper.setText(R.id.tv_points_title, item.getTitle());
                    helper.setText(R.id.tv_points_time, item.getCreateTime());
                    helper.setText(R.id.tv_points_value, item.getIntegral());
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_smart_refresh_recyclerview, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("积分明细");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        smartRefresh = findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(refreshLayout -> load(1));
        smartRefresh.setOnLoadMoreListener(refreshLayout -> load(pageIndex + 1));
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new PointsPresenter(this, this);
        getLifecycle().addObserver(presenter);
        load(1);
    }

    private void load(int page) {
        pageIndex = page;
        // 不限起止时间
        presenter.getPointsList("", "", pageIndex, PAGE_SIZE);
    }

    @Override
    public void getPointsList(PointsResult result) {
        // Both spinners are stopped first, so neither keeps spinning even when the result is
        // empty.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // A null result or list leaves the data already shown untouched.
        if (result == null || result.getList() == null) {
            return;
        }
        if (pageIndex == 1) {
            // Page 1 replaces the whole list, so a pull-down refresh drops earlier pages.
            adapter.setNewData(result.getList());
        } else {
            adapter.addData(result.getList());
        }
        // With a total of 45 and pages of 20: after pages 1 and 2 the list holds 40, which is
        // below 45, so load-more stays on. Page 3 brings it to 45 and switches it off.
        smartRefresh.setEnableLoadMore(adapter.getData().size() < result.getTotal());
    }
}
