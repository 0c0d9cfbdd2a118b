/*
 * Shows the paged, searchable commission detail list. initData creates the presenter and asks for
 * page 1 with no keyword. The keyboard action in the search box restarts at page 1 with the typed
 * text, and the adapter's load-more callback asks for the next page. The presenter returns each
 * page to showCommissionDetail, which uses mPageIndex to tell whether to replace or append the
 * list. When the server returns an empty later page, an end footer is added once.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CommissionDetailBean;
import app.zalletix.entity.resulte.SaleDetailBean;
import app.zalletix.view.controls.SeachEditView;
import app.zalletix.zpage.commission.adapter.CommissionDetailRvAdapter;
import app.zalletix.zpage.commission.contact.CommissionDetailContact;
import app.zalletix.zpage.commission.presenter.CommissionDetailPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CommissionDetailActivity extends BaseActivity implements CommissionDetailContact.View {

    @BindView(R.id.et_search)
    SeachEditView etSearch;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private CommissionDetailPresenter presenter;
    /**
     * Page number of the latest request, starting at 1. showCommissionDetail reads it to decide
     * whether a reply replaces or extends the list.
     */
    private int mPageIndex = 1;
    private CommissionDetailRvAdapter mAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CommissionDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_commission_detail_new, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("佣金明细");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommissionDetailRvAdapter();
        mAdapter.setActivity(this);
        mRecyclerView.setAdapter(mAdapter);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reset before the request so the reply is routed to setFirstData, which clears
                // the old rows and any end footer.
                mPageIndex = 1;
                presenter.getCommissionDetail(mPageIndex, etSearch.getText().toString());
                // Returning false leaves the editor action to the default handling as well.
                return false;
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increased before the request. For example, after pages 1 and 2 are shown, the
                // next scroll to the end asks for page 3 with the current search text.
                mPageIndex++;
                presenter.getCommissionDetail(mPageIndex, etSearch.getText().toString());
            }
        },mRecyclerView);
    }

    @Override
    public void initData() {
        presenter = new CommissionDetailPresenter(this);
        // The first load sends no keyword.
        presenter.getCommissionDetail(mPageIndex,null);
    }

    @Override
    public void showCommissionDetail(List<CommissionDetailBean> beanList) {
        // Only page 1 goes through setFirstData. Later pages either append their rows or, when
        // empty, end load-more.
        if(mPageIndex == 1){
            setFirstData(beanList);
        }else{
            if (beanList.size() > 0) {
                mAdapter.addData(beanList);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
                // isFoot is cleared when a first page replaces the list, so the footer is added at
                // most once per search.
                if(!isFoot){
                    isFoot = true;
                    View footerView = LayoutInflater.from(this).inflate(R.layout.view_normal_footer,null);
                    mAdapter.setFooterView(footerView,mAdapter.getData().size()+1);
                }
            }
        }
    }

    private boolean isFoot = false;
    /**
     * A new first page removes the footer left from the previous search and resets isFoot. It then
     * either shows the rows or, for null or empty data, clears the list and shows the empty
     * layout.
     */
    private void setFirstData(List<CommissionDetailBean> beanList){
        if(isFoot){
            mAdapter.removeAllFooterView();
            isFoot = false;
        }
        if(beanList == null || beanList.size() == 0){
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(R.layout.empty_common_nothing, mRecyclerView);
        }else{
            mAdapter.setNewData(beanList);
        }
    }

    @Override
    public void showSaleDetail(List<SaleDetailBean> beanList) {

    }

}
