/*
 * Extends the after-sales detail page for returns sent back by courier. initExtra inflates the
 * courier form into flExtra and creates two extra presenters for the courier list and the tracking
 * upload. bindExtra shows the form only at status 0 and then loads the full courier list. Typing
 * in the search box requests a filtered list, and tapping a company copies its name into
 * tvExpressName. submitExpress sends that name with the typed tracking number, and on success the
 * base presenter reloads the details, which runs bindExtra again.
 */
package app.zalletix.zpage.me.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ExpressBean;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;
import app.zalletix.presenter.order.ExpressInfoBean;
import app.zalletix.presenter.order.ExpressListPresenter;
import app.zalletix.presenter.order.ExpressListView;
import app.zalletix.presenter.order.ExpressUpdateModel;
import app.zalletix.presenter.order.OrderExpressUpdatePresenter;
import app.zalletix.presenter.order.OrderExpressUpdateView;
import app.zalletix.zpage.me.adapter.SearchByExpressAdapter;
import app.draleria.bussinessutils.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货退款（快递寄回）的售后详情：等待退回商品时从快递公司列表里选公司（可按名称搜索），填写单号并提交。
 */
public class ReturnedGoodsDetailsExpressActivity extends RefundDetailsBaseActivity implements OrderExpressUpdateView, ExpressListView {
    private TextView tvHint, tvExpressName;
    private View llExpress;
    private EditText etExpressNo;
    private OrderExpressUpdatePresenter expressUpdatePresenter;
    private ExpressListPresenter expressListPresenter;
    private SearchByExpressAdapter expressAdapter;

    @Override
    protected void initExtra() {
        // With attachToRoot true, the layout is added straight into flExtra and the returned view
        // is flExtra itself, so the lookups below search inside it.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_returned_goods_express, flExtra, true);
        tvHint = view.findViewById(R.id.tv_refund_hint);
        llExpress = view.findViewById(R.id.ll_returned_express);
        tvExpressName = view.findViewById(R.id.tv_express_name);
        etExpressNo = view.findViewById(R.id.et_express_no);
        expressUpdatePresenter = new OrderExpressUpdatePresenter(this);
        getLifecycle().addObserver(expressUpdatePresenter);
        expressListPresenter = new ExpressListPresenter(this, this);
        getLifecycle().addObserver(expressListPresenter);
        RecyclerView rvExpress = view.findViewById(R.id.rv_express_company);
        rvExpress.setLayoutManager(new LinearLayoutManager(this));
        rvExpress.setNestedScrollingEnabled(false);
        expressAdapter = new SearchByExpressAdapter(R.layout.item_express_company, new ArrayList<>());
        // The chosen company is held only as this text; submitExpress reads it back from the view.
        expressAdapter.setOnItemClickListener((adapter, v, position) -> tvExpressName.setText(expressAdapter.getItem(position).getName()));
        rvExpress.setAdapter(expressAdapter);
        // 按输入的名称搜索快递公司，清空时列出全部
        ((EditText) view.findViewById(R.id.et_express_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including the edit that empties the box.
                expressListPresenter.getExpressList(s.toString().trim());
            }
        });
        view.findViewById(R.id.tv_express_submit).setOnClickListener(v -> submitExpress());
    }

    @Override
    protected void bindExtra(OrderRefundsDetailRequest data) {
        // Status 0 is the one statusText labels as waiting for the goods to come back.
        boolean waitBack = data.getStatus() == 0;
        llExpress.setVisibility(waitBack ? View.VISIBLE : View.GONE);
        tvHint.setText(waitBack ? "请将商品寄回，并填写快递信息" : "商家收到商品并确认后，退款将原路退回");
        if (waitBack) {
            // Each bind at status 0 requests the full list again, which replaces any search
            // results already on screen.
            expressListPresenter.getExpressList("");
        }
    }

    @Override
    public void expressListSuccess(List<ExpressBean> list) {
        // The full list and the search results both replace the adapter data, so the list shows
        // whichever response arrived last.
        expressAdapter.setNewData(list);
    }

    @Override
    public void searchExpressListSuccess(List<ExpressBean> list) {
        expressAdapter.setNewData(list);
    }

    private void submitExpress() {
        String name = tvExpressName.getText().toString();
        String no = etExpressNo.getText().toString().trim();
        // The name stays empty until a company is tapped, so both the company and the number are
        // required before anything is sent.
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(no)) {
            showToast("请选择快递公司并填写快递单号");
            return;
        }
        ExpressInfoBean info = new ExpressInfoBean();
        info.setExpressName(name);
        info.setExpressNo(no);
        List<ExpressInfoBean> infos = new ArrayList<>();
        infos.add(info);
        ExpressUpdateModel model = new ExpressUpdateModel();
        // Prefers the after-sales number from the loaded details, and falls back to the extra
        // orderBackId when details is null or has no number.
        model.setOrderBackNo(details != null && details.getOrderBackNo() != null ? details.getOrderBackNo() : orderBackId);
        // The tracking number goes out twice: as postNo, and inside the single express info entry
        // together with the company name.
        model.setPostNo(no);
        model.setExpressInfos(infos);
        expressUpdatePresenter.expressUpdate(model);
    }

    @Override
    public void orderExpressSuccess(String msg) {
        // Shows the server's message when there is one, otherwise a default text.
        showToast(StringUtils.isEmpty(msg) ? "提交成功" : msg);
        presenter.getRefundsDetails(orderNo, orderBackId);
    }

    @Override
    public void showLoadingDialog() {
        // Loading and error callbacks from the presenters go to BaseActivity's loading and toast
        // helpers.
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }
}
