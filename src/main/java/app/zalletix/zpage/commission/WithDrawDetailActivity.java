/*
 * Shows the withdrawal record list with no action on tap. onCreate hands the content and title
 * layouts to BaseActivity, initView sets the title, and initData builds a vertical list with a
 * WithDrawRecordAdapter before fetching the records once. The response's list replaces the adapter
 * data on success. The request and layout match WithDrawRecordActivity, but here item clicks do
 * nothing and no empty view is set.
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

import com.chad.library.adapter.base.BaseQuickAdapter;

public class WithDrawDetailActivity extends BaseActivity{
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rc_withdraw_details)
    RecyclerView rc_withdraw_details;
    private WithDrawRecordAdapter adapter;


    public static void start(Context context) {
        Intent starter = new Intent(context, WithDrawDetailActivity.class);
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
        // A vertical LinearLayoutManager, set explicitly even though vertical is its default
        // orientation.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_withdraw_details.setLayoutManager(linearLayoutManager);
        adapter=new WithDrawRecordAdapter();
        rc_withdraw_details.setAdapter(adapter);
        getData();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void getData(){
        // One request with fixed arguments (1, 1000); nothing in this class requests again or
        // appends more results.
        NetFactory.SERVICE_API.getWithDrawRecord(1,1000)
                .subscribe(new DialogObserver<WithDrawDetailVo>(this){
                    @Override
                    public void onSuccess(WithDrawDetailVo vo) {
                        // The response list is passed straight to the adapter; an empty list shows
                        // an empty RecyclerView with no placeholder.
                        adapter.setNewData(vo.getList());

                    }
                });

    }

    private void initHeadView(){
        // Inflating with a null root means the header layout's own root layout params are not
        // applied when it is added to the adapter.
        View view= LayoutInflater.from(this).inflate(R.layout.header_withdraw_details,null);
        adapter.addHeaderView(view);
    }
}
