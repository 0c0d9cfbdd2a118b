/*
 * Builds the shared after-sales detail screen that each detail page extends. initView reads the
 * extras, creates the presenter, wires the views and then calls the subclass's initExtra. initData
 * then asks the presenter for the order, and orderRefundsDetailsSuccess fills the common fields
 * before passing the data to the subclass's bindExtra. A successful load requests recommendations
 * for the returned goods, which getRecommendSuccess shows. A successful cancel reloads through the
 * same path, so the status, the cancel button and the subclass section all refresh together.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;
import app.zalletix.presenter.order.OrderRefundsDetailsPresenter;
import app.zalletix.presenter.order.OrderRefundsDetailsView;
import app.zalletix.zpage.me.adapter.RefundDetailsAdapter;
import app.zalletix.zpage.me.adapter.RefundDetailsRecommendAdapter;
import app.zalletix.zpage.order.widget.DeleteSureDialog;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import java.util.ArrayList;

/**
 * 售后详情的公共部分：按 extra "orderBackId"（及可选的 "orderNo"）拉售后单，显示进度、退款金额、
 * 原因、问题描述、退货商品和相关推荐；等待商家处理时可撤销申请。各售后详情页只在中间的说明区不同。
 */
public abstract class RefundDetailsBaseActivity extends BaseActivity implements OrderRefundsDetailsView {
    protected String storeId;
    protected String orderBackId;
    protected String orderNo;
    /**
     * Holds the last successfully loaded order and stays null until the first load, so subclasses
     * that read it must allow for null.
     */
    protected OrderRefundsDetailRequest details;
    protected OrderRefundsDetailsPresenter presenter;
    /**
     * Container in the shared layout where each subclass places its own explanatory views; it is
     * only set once initView has found it.
     */
    protected FrameLayout flExtra;
    private TextView tvStatus, tvFee, tvReason, tvRemark, tvNo, tvTime, tvCancel;
    private View llRecommend;
    private RefundDetailsAdapter goodsAdapter;
    private RefundDetailsRecommendAdapter recommendAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_refund_details, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("售后详情");
        storeId = getIntent().getStringExtra("storeId");
        orderBackId = getIntent().getStringExtra("orderBackId");
        orderNo = getIntent().getStringExtra("orderNo");
        presenter = new OrderRefundsDetailsPresenter(this, this);
        // Registering the presenter as an observer lets it receive this activity's lifecycle
        // events.
        getLifecycle().addObserver(presenter);

        flExtra = findViewById(R.id.fl_refund_extra);
        tvStatus = findViewById(R.id.tv_refund_status);
        tvFee = findViewById(R.id.tv_refund_fee);
        tvReason = findViewById(R.id.tv_refund_reason);
        tvRemark = findViewById(R.id.tv_refund_remark);
        tvNo = findViewById(R.id.tv_refund_no);
        tvTime = findViewById(R.id.tv_refund_time);
        tvCancel = findViewById(R.id.tv_refund_cancel);
        llRecommend = findViewById(R.id.ll_refund_recommend);

        RecyclerView rvGoods = findViewById(R.id.rv_refund_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setNestedScrollingEnabled(false);
        goodsAdapter = new RefundDetailsAdapter(new ArrayList<>());
        rvGoods.setAdapter(goodsAdapter);

        RecyclerView rvRecommend = findViewById(R.id.rv_refund_recommend);
        rvRecommend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recommendAdapter = new RefundDetailsRecommendAdapter(this);
        rvRecommend.setAdapter(recommendAdapter);

        tvCancel.setOnClickListener(v -> {
            DeleteSureDialog dialog = DeleteSureDialog.newInstance(this, "确定撤销售后申请吗？");
            // Confirming only sends the request; the page refreshes when cancelRefundsSuccess is
            // called back.
            dialog.setonDeleteClickListener(() -> presenter.cancelRefunds(orderBackId));
            dialog.show();
        });
        // Runs last, so flExtra is already found and the presenter already exists when the
        // subclass builds its section.
        initExtra();
    }

    @Override
    public void initData() {
        super.initData();
        // orderNo is passed through as is, and is null when the opening intent did not carry it.
        presenter.getRefundsDetails(orderNo, orderBackId);
    }

    /**
     * 子类在 flExtra 里放自己的说明区
     */
    protected abstract void initExtra();

    /**
     * 子类按售后单刷新说明区
     */
    protected abstract void bindExtra(OrderRefundsDetailRequest data);

    /**
     * 是否显示相关推荐
     */
    protected boolean showRecommend() {
        // Returning false from an override skips the recommendation request after each load.
        return true;
    }

    @Override
    public void orderRefundsDetailsSuccess(OrderRefundsDetailRequest data) {
        // A null result leaves the views and details unchanged.
        if (data == null) {
            return;
        }
        details = data;
        tvStatus.setText(statusText(data.getBackType(), data.getStatus()));
        // Falls back to "0.00" so a missing fee never prints as "null".
        tvFee.setText("退款金额：¥" + (data.getRefundFee() == null ? "0.00" : data.getRefundFee()));
        tvReason.setText("售后原因：" + (data.getReason() == null ? "" : data.getReason()));
        // 申请时写的问题描述，没写不显示
        tvRemark.setVisibility(StringUtils.isEmpty(data.getRemark()) ? View.GONE : View.VISIBLE);
        tvRemark.setText("问题描述：" + data.getRemark());
        // Shows the extra orderBackId when the response carries no after-sales number.
        tvNo.setText("售后编号：" + (data.getOrderBackNo() == null ? orderBackId : data.getOrderBackNo()));
        tvTime.setText("申请时间：" + (data.getCreateTime() == null ? "" : data.getCreateTime()));
        // For example, backType 0 with status 10 shows the cancel button, while backType 1 with
        // status 10 hides it.
        tvCancel.setVisibility(isWaiting(data.getBackType(), data.getStatus()) ? View.VISIBLE : View.GONE);
        goodsAdapter.setCommodityData(data.getOrderBackCommodityList());
        // Runs after details is assigned, so subclasses can read it from inside bindExtra.
        bindExtra(data);
        // With no returned goods, no request is made and the recommendation row keeps its current
        // visibility.
        if (showRecommend() && !ListUtils.isEmpty(data.getOrderBackCommodityList())) {
            presenter.getRecommend(storeId, data.getOrderBackCommodityList());
        }
    }

    /**
     * 等待商家处理：退货（0）是 10，其他是 8
     */
    static boolean isWaiting(int backType, int status) {
        // Trace: backType 0 with status 8 gives false, and backType 2 with status 8 gives true.
        return backType == 0 ? status == 10 : status == 8;
    }

    static String statusText(int backType, int status) {
        // The waiting check runs before the switch, so status 10 for a return or status 8 for any
        // other type reads as waiting. Other unmatched combinations, such as status 0 for a
        // non-return, return an empty label.
        if (isWaiting(backType, status)) {
            return "等待商家处理";
        }
        switch (status) {
            case 0:
                return backType == 0 ? "等待退回商品" : "";
            case 2:
                return "退款完成";
            case 3:
            case 4:
                return "商家拒绝退款";
            case 5:
                return "商家拒绝收货";
            case 9:
                return "等待平台退款";
            case 12:
                return "取消售后";
            default:
                return "";
        }
    }

    @Override
    public void cancelRefundsSuccess(String data) {
        showToast("已撤销申请");
        // Reloading makes the status label, the cancel button and the subclass section reflect the
        // cancelled state.
        presenter.getRefundsDetails(orderNo, orderBackId);
    }

    @Override
    public void getRecommendSuccess(CategoryCommoditiesResult resulte) {
        // A null result or an empty list hides the row; otherwise the row is shown and its adapter
        // data is replaced.
        if (resulte == null || ListUtils.isEmpty(resulte.getList())) {
            llRecommend.setVisibility(View.GONE);
        } else {
            llRecommend.setVisibility(View.VISIBLE);
            recommendAdapter.setNewData(resulte.getList());
        }
    }
}
