/*
 * Shows sales details as a sectioned list and re-queries it by keyword or date range. initView
 * wires the RecyclerView to a SaleDetailRvAdapter, creates the presenter and asks for page 1 with
 * no filters. The presenter answers through showSaleDetail. That method flattens each
 * SaleDetailBean into a header section followed by one section per order, then hands the list to
 * the adapter. Taps on a header's start/end time open a date picker. Once both times are set on
 * that bean, the data is requested again for that range. A search action requests again with the
 * typed keyword.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CommissionDetailBean;
import app.zalletix.entity.resulte.MySection;
import app.zalletix.entity.resulte.SaleDetailBean;
import app.zalletix.view.controls.SeachEditView;
import app.zalletix.zpage.commission.adapter.SaleDetailRvAdapter;
import app.zalletix.zpage.commission.contact.CommissionDetailContact;
import app.zalletix.zpage.commission.presenter.CommissionDetailPresenter;
import app.zalletix.zpage.me.view.DateFormatUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SaleDetailActivity extends BaseActivity implements CommissionDetailContact.View {
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.et_search)
    SeachEditView etSearch;
    @BindView(R.id.tv_filter)
    TextView tvFilter;

    private SaleDetailRvAdapter mAdapter;
    /**
     * Reused across results: cleared at the start of every showSaleDetail call and then given to
     * the adapter.
     */
    private List<MySection> mySections = new ArrayList<>();
    private DateFormatUtils dateFormatUtils;
    private CommissionDetailPresenter presenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, SaleDetailActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,R.layout.activity_sale_detail_new,R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("销售额明细");
        mAdapter=new SaleDetailRvAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new FloatDecoration(0));
        presenter=new CommissionDetailPresenter(this);
        // First load: page 1 with no keyword and no start or end time.
        presenter.getSaleDetail(1,null,null,null);
        dateFormatUtils=new DateFormatUtils();

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The picker callback is replaced on every child click, so when a time is picked
                // it applies to the position captured by the most recent click.
                dateFormatUtils.setOnClickListener(new DateFormatUtils.OnClickListener() {
                    @Override
                    public void onClick(String time, String pickerType) {

                        // The cast only holds for header sections; showSaleDetail stores
                        // SaleDetailBean in headers but OrderListBean in order rows.
                        SaleDetailBean bean= (SaleDetailBean) ((MySection)adapter.getData().get(position)).getObject();

                        // Any picker type other than "startTime" is treated as the end time; only
                        // the start branch sets the has-chosen flag.
                        if(pickerType.equals("startTime")){
                            bean.setStartTime(time);
                            bean.setHasChooseStartTime(true);
                            mAdapter.notifyDataSetChanged();
                        }else{
                            bean.setEndTime(time);
                            mAdapter.notifyDataSetChanged();
                        }

                        // Re-queries only once both times are non-empty. For example, picking just
                        // a start time redraws the row without a request. The keyword is passed as
                        // null, so a date query drops any search text.
                        if(!TextUtils.isEmpty(bean.getStartTime())&&!TextUtils.isEmpty(bean.getEndTime())){
                            //在此重新请求接口
                            presenter.getSaleDetail(1,null,bean.getStartTime(),bean.getEndTime());
                        }
                    }
                });


                // The picker type string is chosen from the clicked child's id; other child ids
                // open no picker.
                if(view.getId()==R.id.tv_startTime){
                    dateFormatUtils.initFilterTimePicker(SaleDetailActivity.this,"startTime").show();
                }else  if(view.getId()==R.id.tv_endTime){
                    dateFormatUtils.initFilterTimePicker(SaleDetailActivity.this,"endTime").show();
                }


            }
        });


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Runs for any editor action and sends the raw text, even an empty string, with no
                // time range. Returning false lets the editor's default handling run as well.
                presenter.getSaleDetail(1,etSearch.getText().toString(),null,null);
                return false;
            }
        });
    }

    @Override
    public void showSaleDetail(List<SaleDetailBean> beans) {
        // Cleared before the empty check, so an empty or null result also empties the cached list.
        mySections.clear();
        if (beans == null || beans.size() == 0) {
            // Null data plus an empty view makes the empty-state layout show instead of stale
            // rows.
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(R.layout.empty_common_nothing, mRecyclerView);
            return;
        }

        // Each bean becomes one header followed by its orders. For example, two beans with 2 and 1
        // orders give header, order, order, header, order: five items.
        for (SaleDetailBean bean : beans) {
            MySection section = new MySection(true, bean);
            mySections.add(section);

            List<SaleDetailBean.OrderListBean> orderListBeans=bean.getOrderList();
            for(SaleDetailBean.OrderListBean orderListBean:orderListBeans){
                MySection sectionOrder=new MySection(false,orderListBean);
                mySections.add(sectionOrder);
            }
        }
        mAdapter.setNewData(mySections);
    }

    @Override
    public void showCommissionDetail(List<CommissionDetailBean> beans) {

    }

}
