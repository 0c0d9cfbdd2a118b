/*
 * Lists stores near the customer, lets the user search them by name, and returns the tapped store
 * to the caller. start opens it for result with request code 10. initData loads the unfiltered
 * list, and each search reloads it through the same getData request. A tap on a row puts the
 * matching ReachListVo.ListBean under "reachVo" and finishes with result code 11, which
 * ApplyLeaderActivity checks for.
 */
package app.zalletix.zpage.leader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.ReachListVo;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.controls.SeachEditView;

import butterknife.BindView;

import java.util.HashMap;
import java.util.List;

/**
 * 选择门店
 */
public class ChooseReachListActivity extends BaseActivity {
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(app.zalletix.R.id.et_search)
    SeachEditView et_search;
    private ReachListAdapter pickListAdapter;
    /**
     * Kept identical to the list given to the adapter so that a clicked position indexes the same
     * store in both.
     */
    private List<ReachListVo.ListBean> reachList;
    public static void start(Activity context){
        Intent intent=new Intent(context,ChooseReachListActivity.class);
        // Request code 10 is the value ApplyLeaderActivity.onActivityResult tests for.
        context.startActivityForResult(intent, 10);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, app.zalletix.R.layout.activity_choosereach_list,app.zalletix.R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("门店搜索");
        pickListAdapter=new ReachListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(pickListAdapter);
        pickListAdapter.setOnItemClickListener((v, position) -> {
            Intent intent =new Intent();
            Bundle bundle=new Bundle();
            // The position comes from the adapter's row binding and is looked up in reachList,
            // which was replaced at the same moment as the adapter's list.
            bundle.putSerializable("reachVo",reachList.get(position));
            intent.putExtras(bundle);
            // Result code 11 is the value ApplyLeaderActivity.onActivityResult tests for.
            setResult(11, intent);
            finishAnimation();

        });
        et_search.setOnSearchInputListener(new SeachEditView.OnSearchInputListener() {
            @Override
            public void onSearch(String key) {
                getData(key);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // A null key leaves storeName null in the request, for the initial unfiltered load.
        getData(null);
    }
    /**
     * Sends the customer's stored coordinates, the optional name filter, and a single page of up
     * to 1000 stores. Paging is not otherwise used, so stores beyond the first 1000 never appear.
     */
    private void getData(String key ) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("lat", App.context.customerLat);
        param.put("lng", App.context.customerLng);
        param.put("storeName",key);
        param.put("pageIndex", "1");
        param.put("pageSize", "1000");
        NetFactory.SERVICE_API.getReachList(param).subscribe(new SuccessObserver<ReachListVo>() {
            @Override
            public void onSuccess(ReachListVo reachListVo) {
                // An empty or missing result list leaves the previous list on screen. The
                // recyclerView null check skips the update when the views are no longer bound.
                if(reachListVo.getList()!=null&&reachListVo.getList().size()>0&&recyclerView!=null){
                    reachList=reachListVo.getList();
                    pickListAdapter.setList(reachListVo.getList(), ChooseReachListActivity.this);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
