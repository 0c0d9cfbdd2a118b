/*
 * Shows the evaluation of one order. initView reads the extras, wires the rating bars, the product
 * list and the delete button, and initData asks the presenter for the comment detail. The detail
 * arrives in getCommentDetail and is kept in result. Delete collects the product comment IDs from
 * result, asks the presenter to remove them and closes the page on success. The courier rating
 * row's visibility depends only on the deliveryType extra and is set once in initView.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CommodityEvaluateResult;
import app.zalletix.presenter.assessment.SeePresentEvaluation;
import app.zalletix.presenter.assessment.SeetView;
import app.zalletix.view.controls.RatingBar;
import app.zalletix.zpage.me.adapter.SeeEvaluationAdapter;
import app.zalletix.zpage.order.widget.DeleteSureDialog;
import app.draleria.bussinessutils.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看评价：按 extra "orderId" 拉这笔订单的评价，显示门店评分和每件商品的评价，可删除评价。
 * "deliveryType" 为 1（快递）时才有快递服务评分。
 */
public class SeeEvaluationActivity extends BaseActivity implements SeetView {
    private String orderId;
    /**
     * Defaults to 0 when the extra is missing, which hides the courier rating row.
     */
    private int deliveryType;
    private SeePresentEvaluation presenter;
    private SeeEvaluationAdapter adapter;
    /**
     * Null until the first successful load, which the delete button checks for.
     */
    private CommodityEvaluateResult result;
    private TextView tvStoreName, tvContent;
    private RatingBar rbGoods, rbDeliver, rbExpress;
    private View llExpress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_see_evaluation, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("查看评价");
        orderId = getIntent().getStringExtra("orderId");
        deliveryType = getIntent().getIntExtra("deliveryType", 0);
        presenter = new SeePresentEvaluation(this);
        getLifecycle().addObserver(presenter);
        tvStoreName = findViewById(R.id.tv_evaluation_store);
        tvContent = findViewById(R.id.tv_evaluation_content);
        rbGoods = findViewById(R.id.rb_evaluation_goods);
        rbDeliver = findViewById(R.id.rb_evaluation_deliver);
        rbExpress = findViewById(R.id.rb_evaluation_express);
        llExpress = findViewById(R.id.ll_evaluation_express);
        llExpress.setVisibility(deliveryType == 1 ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new SeeEvaluationAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_evaluation_delete).setOnClickListener(v -> {
            // Delete does nothing before a detail has loaded or when the detail has no product
            // comments; otherwise it asks for confirmation first.
            if (result == null || ListUtils.isEmpty(result.getCommodityComments())) return;
            DeleteSureDialog dialog = DeleteSureDialog.newInstance(this, "确定删除评价吗？");
            dialog.setonDeleteClickListener(() -> {
                // All product comment IDs go into one request; for example, three commented
                // products give a list of three IDs.
                List<String> ids = new ArrayList<>();
                for (CommodityEvaluateResult.CommodityCommentsEntity comment : result.getCommodityComments()) {
                    ids.add(comment.getCommentId());
                }
                presenter.deleteEvaluation(ids, this);
            });
            dialog.show();
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter.getCommentDetail(orderId, this);
    }

    @Override
    public void getCommentDetail(CommodityEvaluateResult commodityEvaluateResult) {
        // A null response leaves the screen and result unchanged, so delete stays inert.
        if (commodityEvaluateResult == null) {
            return;
        }
        result = commodityEvaluateResult;
        tvStoreName.setText(result.getStoreName());
        CommodityEvaluateResult.OrderCommentEntity orderComment = result.getOrderComment();
        // Without an order comment, the stars and content keep their layout defaults, but the
        // store name and product list still update.
        if (orderComment != null) {
            // item1 商品、item2 配送、item3 快递
            rbGoods.setStar(orderComment.getItem1());
            rbDeliver.setStar(orderComment.getItem2());
            // The courier rating is set even when its row is hidden.
            rbExpress.setStar(orderComment.getItem3());
            tvContent.setText(orderComment.getContent());
        }
        adapter.setNewData(result.getCommodityComments());
    }

    @Override
    public void deleteEvaluationSuccess() {
        showToast("删除成功");
        // On success the page closes instead of reloading.
        finish();
    }

    @Override
    public void deleteEvaluationFail() {
        // On failure the page and result stay as they are, so delete can be tried again.
        showToast("删除失败");
    }
}
