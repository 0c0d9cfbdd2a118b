/*
 * Shows a product's reviews in a paged list, with filter buttons for all, good, medium, with-image
 * and bad reviews. initData creates the presenter and requests only the per-category counts. When
 * getAllNumber returns, it labels the filter buttons and loads page 1 of all reviews. Every filter
 * tap, pull-to-refresh and load-more reaches getDataList with the page in mPageNum and the filter
 * code in mark. getAllPublish appends each returned page to mList and hands that list to the
 * adapter.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.presenter.publish.AllPublishPresenter;
import app.zalletix.presenter.publish.AllPublishView;
import app.zalletix.view.customeview.MRefreshHeader;
import app.zalletix.zpage.me.adapter.AllPublishAssessmentCenterAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AllPublishAssessmentCenterActivity extends BaseActivity implements AllPublishView, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_publish_assessment_center_good)
    RadioButton tv_publish_assessment_center_good;

    @BindView(R.id.tv_publish_assessment_center_medium)
    RadioButton tv_publish_assessment_center_medium;

    @BindView(R.id.tv_publish_assessment_center_img)
    RadioButton tv_publish_assessment_center_img;

    @BindView(R.id.tv_publish_assessment_center_difference)
    RadioButton tv_publish_assessment_center_difference;

    @BindView(R.id.tv_publish_assessment_center_all)
    RadioButton tv_publish_assessment_center_all;

    @BindView(R.id.rv_all_publish_assessment_center_list)
    RecyclerView rv_all_publish_assessment_center_list;

    @BindView(R.id.all_publish_assessment_center_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.ibt_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private AllPublishAssessmentCenterAdapter mAllPublishAssessmentCenterAdapter;

    /**
     * One-based page to request; reset to 1 on a filter change or refresh, incremented on
     * load-more.
     */
    private int mPageNum = 1;

    /**
     * Collects every loaded page for the current filter and is passed to the adapter whole, so it
     * is cleared before a new filter or a refresh; otherwise old items would stay above the new
     * page.
     */
    private List<AllPublishResult.ListBean> mList = new ArrayList<>();
    public static final String COMMODITYID = "commodityId";
    private AllPublishPresenter mAllPublishPresenter;
    /**
     * Filter code sent as the request type: 0 all, 1 good, 2 bad, 3 medium, 4 with images, as set
     * per button in OnClick.
     */
    private int mark = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_all_publish_assessment_center, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("全部评价");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_all_publish_assessment_center_list.setLayoutManager(layoutManager);
        // Starts with no data; items arrive later through setNewData in getAllPublish.
        mAllPublishAssessmentCenterAdapter = new AllPublishAssessmentCenterAdapter(null);
        rv_all_publish_assessment_center_list.setAdapter(mAllPublishAssessmentCenterAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Falls back to 0 when the intent lacks this extra; getDataList reads the same extra again
        // for every page request.
        int commodityId = getIntent().getIntExtra("COMMODITYID", 0);
        mAllPublishPresenter = new AllPublishPresenter(this, this);
        // Only the counts are requested here; the first list page is requested from getAllNumber
        // once the counts arrive.
        mAllPublishPresenter.getAllNumber(commodityId);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setRefreshHeader(new MRefreshHeader(this));
    }

    @OnClick({R.id.ibt_back, R.id.tv_publish_assessment_center_good, R.id.tv_publish_assessment_center_medium
            , R.id.tv_publish_assessment_center_img, R.id.tv_publish_assessment_center_difference, R.id.tv_publish_assessment_center_all})
    public void OnClick(View v) {
        // The list is cleared before the switch, so it also empties on the back button. Example:
        // tapping the medium button sets mark 3 and mPageNum 1 and requests page 1 of type 3; a
        // later load-more asks for page 2 of type 3 through select().
        mList.clear();
        mAllPublishAssessmentCenterAdapter.notifyDataSetChanged();
        switch (v.getId()) {
            case R.id.tv_publish_assessment_center_all:
                mark = 0;
                mPageNum = 1;
                getDataList(1, 0);
                break;
            case R.id.tv_publish_assessment_center_good:
                mark = 1;
                mPageNum = 1;
                getDataList(1, 1);
                break;
            case R.id.tv_publish_assessment_center_medium:
                mark = 3;
                mPageNum = 1;
                getDataList(1, 3);
                break;
            case R.id.tv_publish_assessment_center_img:
                mark = 4;
                mPageNum = 1;
                getDataList(1, 4);
                break;
            case R.id.tv_publish_assessment_center_difference:
                mark = 2;
                mPageNum = 1;
                getDataList(1, 2);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    public void getAllPublish(AllPublishResult data) {
        // Appends the new page, then re-tags every item in mList, including earlier pages: type 1
        // when its image list is empty, type 0 otherwise. Tags are set before setNewData so the
        // adapter sees them.
        mList.addAll(data.getList());
        for (int i = 0; i < mList.size(); i++) {
            if (ListUtils.isEmpty(mList.get(i).getImgList()) == true) {
                //只有文字
                mList.get(i).setItemType(1);
            } else {
                //有图文
                mList.get(i).setItemType(0);
            }
        }
        mAllPublishAssessmentCenterAdapter.setNewData(mList);
    }

    @Override
    public void getAllNumber(AllPublishNumberResult data) {
        tv_publish_assessment_center_good.setText("好评(" + data.getGoodCount() + ")");
        tv_publish_assessment_center_medium.setText("中评(" + data.getMedium() + ")");
        tv_publish_assessment_center_img.setText("有图(" + data.getHasImg() + ")");
        tv_publish_assessment_center_difference.setText("差评(" + data.getBadCount() + ")");
        // mPageNum is still 1 here and the type is 0, so the first load is page 1 of all reviews.
        getDataList(mPageNum, 0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with pages 1 and 2 shown, mPageNum becomes 3 and select() requests page 3 of
        // the current filter. finishLoadMore is called at once, before that request returns.
        mPageNum = mPageNum + 1;
        select();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageNum = 1;
        // Refresh drops all loaded items and reloads page 1 of the filter still held in mark.
        mList.clear();
        mAllPublishAssessmentCenterAdapter.notifyDataSetChanged();
        select();
        refreshLayout.finishRefresh();
    }

    //按当前筛选类型加载当前页
    private void select() {
        // Every known code takes the same path; a mark outside 0 to 4 requests nothing.
        switch (mark) {
            case 0:
                getDataList(mPageNum, mark);
                break;
            case 1:
                getDataList(mPageNum, mark);
                break;
            case 3:
                getDataList(mPageNum, mark);
                break;
            case 4:
                getDataList(mPageNum, mark);
                break;
            case 2:
                getDataList(mPageNum, mark);
                break;
            default:
                break;
        }
    }

    public void getDataList(int pageNum, int type) {
        // Requests 10 items per page; type is passed to the presenter as the review filter code.
        mAllPublishPresenter.getAllPublish(getIntent().getIntExtra("COMMODITYID", 0), type, pageNum, 10);
    }
}
