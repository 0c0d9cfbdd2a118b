/*
 * Lists the user's withdrawal records and opens the detail screen for a tapped one. initData sets
 * up a vertical list backed by a WithDrawRecordAdapter and fetches the records once. getData shows
 * either the records or an empty-state layout. An item tap reads that record's applyId and passes
 * it to WithDrawRecordDetailActivity.start.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.entity.resulte.WithDrawDetailVo;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.me.adapter.WithDrawRecordAdapter;

import butterknife.BindView;

public class WithDrawRecordActivity extends BaseActivity{
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rc_withdraw_details)
    RecyclerView rc_withdraw_details;
    private WithDrawRecordAdapter adapter;


    public static void start(Context context) {
        Intent starter = new Intent(context, WithDrawRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,R.layout.activity_withdraw_record,R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("提现记录");
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_withdraw_details.setLayoutManager(linearLayoutManager);
        adapter=new WithDrawRecordAdapter();
        rc_withdraw_details.setAdapter(adapter);
        getData();

        // The position indexes the adapter's data, which getData fills with
        // WithDrawDetailVo.ListBean items; the cast relies on that.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            int applyId= ((WithDrawDetailVo.ListBean)baseQuickAdapter.getData().get(i)).getApplyId();
            // Inside the lambda, this is the activity itself, used as the Context for starting the
            // detail screen.
            WithDrawRecordDetailActivity.start(this,applyId);
        });
    }

    private void getData(){
        // A single request with fixed arguments (1, 1000); the result replaces the list and is
        // never appended to.
        NetFactory.SERVICE_API.getWithDrawRecord(1,1000)
                .subscribe(new DialogObserver<WithDrawDetailVo>(this){
                    @Override
                    public void onSuccess(WithDrawDetailVo vo) {
                        // Size 0 clears the data and installs the empty layout. For example, three
                        // records skip this branch and appear as three rows.
                        if(vo.getList().size()==0){
                            adapter.setNewData(null);
                            adapter.setEmptyView(R.layout.layout_empty_recycler,rc_withdraw_details);
                        }else{
                            adapter.setNewData(vo.getList());
                        }
                    }
                });

    }

    private void initHeadView(){
        // The header is inflated without a parent, so its root layout params are ignored when the
        // adapter adds it.
        View view= LayoutInflater.from(this).inflate(R.layout.header_withdraw_details,null);
        adapter.addHeaderView(view);
    }
}
