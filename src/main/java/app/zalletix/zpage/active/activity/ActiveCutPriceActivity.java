/*
 * Shows the bargain list in a vertical RecyclerView topped by a header view. initData sets the
 * layout manager, fills the list with seven empty ActiveCutPrcieBean items and builds the adapter
 * over them. It then adds the header and attaches the adapter to the list.
 */
package app.zalletix.zpage.active.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.ActiveCutPrcieBean;
import app.zalletix.zpage.active.adapter.ActiveCutPriceAdapter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * 砍价页面
 */
public class ActiveCutPriceActivity extends BaseActivity {


    @BindView(R.id.rc_cutprice)
    RecyclerView rc_cutprice;
    private ActiveCutPriceAdapter adapter;
    private List<ActiveCutPrcieBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands BaseActivity's overload the page layout and a title layout.
        onCreate(savedInstanceState, R.layout.activity_active_cut_price, R.layout.title_cut_price);
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActiveCutPriceActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_cutprice.setLayoutManager(linearLayoutManager);
        getData();
        // Must follow getData, which creates the adapter that initHeadView adds the header to.
        initHeadView();
        rc_cutprice.setAdapter(adapter);
    }

    private void getData() {

        data.add(new ActiveCutPrcieBean());
        data.add(new ActiveCutPrcieBean());
        data.add(new ActiveCutPrcieBean());
        data.add(new ActiveCutPrcieBean());
        data.add(new ActiveCutPrcieBean());
        data.add(new ActiveCutPrcieBean());
        data.add(new ActiveCutPrcieBean());
        adapter = new ActiveCutPriceAdapter(data);

    }

    private void initHeadView() {
        // Inflated with no parent, so no container supplies layout parameters for the header's
        // root.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_cut_price, null);
        adapter.addHeaderView(headView);
    }
}
