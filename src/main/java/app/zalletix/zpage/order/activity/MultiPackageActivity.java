/*
 * Screen that lists the packages of one order and is opened through start with an order number.
 * initView creates the list and its adapter. initData then fetches the order details and hands the
 * package list to that adapter, so initView must run first. A missing body or package section
 * leaves the list empty.
 */
package app.zalletix.zpage.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.order.adapter.MultiPackageAdapter;

/**
 * 多包裹：一个订单拆成的各个包裹，每个包裹的状态、提货时间和商品。
 */
public class MultiPackageActivity extends BaseActivity {
    /**
     * Intent extra key shared by start and initData.
     */
    private static final String ORDER_NO = "orderNo";
    private MultiPackageAdapter adapter;

    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, MultiPackageActivity.class);
        intent.putExtra(ORDER_NO, orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content layout and the default title layout to the base class.
        onCreate(savedInstanceState, R.layout.activity_multi_package, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("包裹详情");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiPackageAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // A null order number is sent as is. Only onSuccess is overridden here, so a failed
        // request leaves the list empty.
        NetFactory.SERVICE_API.getOrderDetails(getIntent().getStringExtra(ORDER_NO))
                .subscribe(new SuccessObserver<OrderDetailsBeanRequest>() {
                    @Override
                    public void onSuccess(OrderDetailsBeanRequest data) {
                        if (data != null && data.getOrderPackage() != null) {
                            adapter.setNewData(data.getOrderPackage().getPackageList());
                        }
                    }
                });
    }
}
