package app.zalletix.zpage.me.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;
import app.zalletix.presenter.order.ExpressInfoBean;
import app.zalletix.presenter.order.ExpressUpdateModel;
import app.zalletix.presenter.order.OrderExpressUpdatePresenter;
import app.zalletix.presenter.order.OrderExpressUpdateView;
import app.draleria.bussinessutils.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货退款（快递寄回）的售后详情：等待退回商品时填写快递公司和单号并提交。
 */
public class ReturnedGoodsDetailsExpressActivity extends RefundDetailsBaseActivity implements OrderExpressUpdateView {
    private TextView tvHint;
    private View llExpress;
    private EditText etExpressName, etExpressNo;
    private OrderExpressUpdatePresenter expressUpdatePresenter;

    @Override
    protected void initExtra() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_returned_goods_express, flExtra, true);
        tvHint = view.findViewById(R.id.tv_refund_hint);
        llExpress = view.findViewById(R.id.ll_returned_express);
        etExpressName = view.findViewById(R.id.et_express_name);
        etExpressNo = view.findViewById(R.id.et_express_no);
        expressUpdatePresenter = new OrderExpressUpdatePresenter(this);
        getLifecycle().addObserver(expressUpdatePresenter);
        view.findViewById(R.id.tv_express_submit).setOnClickListener(v -> submitExpress());
    }

    @Override
    protected void bindExtra(OrderRefundsDetailRequest data) {
        boolean waitBack = data.getStatus() == 0;
        llExpress.setVisibility(waitBack ? View.VISIBLE : View.GONE);
        tvHint.setText(waitBack ? "请将商品寄回，并填写快递信息" : "商家收到商品并确认后，退款将原路退回");
    }

    private void submitExpress() {
        String name = etExpressName.getText().toString().trim();
        String no = etExpressNo.getText().toString().trim();
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(no)) {
            showToast("请填写快递公司和快递单号");
            return;
        }
        ExpressInfoBean info = new ExpressInfoBean();
        info.setExpressName(name);
        info.setExpressNo(no);
        List<ExpressInfoBean> infos = new ArrayList<>();
        infos.add(info);
        ExpressUpdateModel model = new ExpressUpdateModel();
        model.setOrderBackNo(details != null && details.getOrderBackNo() != null ? details.getOrderBackNo() : orderBackId);
        model.setPostNo(no);
        model.setExpressInfos(infos);
        expressUpdatePresenter.expressUpdate(model);
    }

    @Override
    public void orderExpressSuccess(String msg) {
        showToast(StringUtils.isEmpty(msg) ? "提交成功" : msg);
        presenter.getRefundsDetails(orderNo, orderBackId);
    }

    @Override
    public void showLoadingDialog() {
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
