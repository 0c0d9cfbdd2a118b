/*
 * Shows a commission detail list. getData builds six default CommissionDetailsSecondBean items and
 * the adapter over them. initData then sets a vertical LinearLayoutManager and that adapter on the
 * RecyclerView, and initHeadView adds an inflated header to the adapter.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CommissionDetailsSecondBean;
import app.zalletix.zpage.me.adapter.CommissonDetailsSecondAdapter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class CommissionDetailSecondActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.rc_commission_details)
    RecyclerView rc_commission_details;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private CommissonDetailsSecondAdapter adapter;
    private List<CommissionDetailsSecondBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,R.layout.activity_commission_detail_second,R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("佣金详情");
    }

    @Override
    public void initData() {
        super.initData();
        // getData must come first because it is where adapter is created; setting the adapter
        // before it would pass null, and initHeadView would fail on a null adapter.
        getData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_commission_details.setLayoutManager(layoutManager);
        rc_commission_details.setAdapter(adapter);
        initHeadView();
    }

    private void getData() {
        // Each call replaces both data and adapter with new objects holding six default beans.
        data = new ArrayList<>();
        data.add(new CommissionDetailsSecondBean());
        data.add(new CommissionDetailsSecondBean());
        data.add(new CommissionDetailsSecondBean());
        data.add(new CommissionDetailsSecondBean());
        data.add(new CommissionDetailsSecondBean());
        data.add(new CommissionDetailsSecondBean());
        adapter = new CommissonDetailsSecondAdapter(data);
    }
    private void initHeadView() {
        // Inflating with a null root means the header's root layout attributes are not applied
        // from a parent at inflation time.
        View view = LayoutInflater.from(this).inflate(R.layout.header_commission_detail,null);
        adapter.addHeaderView(view);
    }


    @Override
    public void onClick(View v) {

    }
}
