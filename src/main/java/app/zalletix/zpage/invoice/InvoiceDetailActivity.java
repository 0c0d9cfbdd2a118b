/*
 * Shows one invoice, looked up by order number. initView reads the order number and the reapply
 * flag, wires the view and reapply buttons, and asks the presenter for details. onSuccess stores
 * the result and decides the status text and which buttons are shown. The view button opens the
 * invoice URL with ACTION_VIEW. Reapply opens the invoice form for the same order and closes this
 * page.
 */
package app.zalletix.zpage.invoice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.InvoiceDetailsResult;
import app.zalletix.zpage.invoice.contact.InvoiceDetailsContact;
import app.zalletix.zpage.invoice.prensenter.InvoiceDetailsPresenter;
import app.draleria.bussinessutils.utils.StringUtils;

/**
 * 发票详情：按订单号查发票的抬头、金额、状态；开票成功可查看电子发票，
 * 从开票记录进来（showReapply）且开票失败时可重新开票。
 */
public class InvoiceDetailActivity extends BaseActivity implements InvoiceDetailsContact.View {
    private static final String ORDER_NO = "orderNo";
    private static final String SHOW_REAPPLY = "showReapply";
    private String orderNo;
    /**
     * True only when the caller of start passes true; a missing extra reads as false.
     */
    private boolean showReapply;
    private TextView tvStatus, tvTitle, tvAmount;
    private View tvSee, tvReapply;
    /**
     * Null until onSuccess receives a non-null result; the view button checks it on every click.
     */
    private InvoiceDetailsResult result;

    public static void start(Context context, String orderNo, boolean showReapply) {
        Intent intent = new Intent(context, InvoiceDetailActivity.class);
        intent.putExtra(ORDER_NO, orderNo);
        intent.putExtra(SHOW_REAPPLY, showReapply);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_invoice_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("发票详情");
        orderNo = getIntent().getStringExtra(ORDER_NO);
        showReapply = getIntent().getBooleanExtra(SHOW_REAPPLY, false);
        tvStatus = findViewById(R.id.tv_invoice_status);
        tvTitle = findViewById(R.id.tv_invoice_detail_title);
        tvAmount = findViewById(R.id.tv_invoice_amount);
        tvSee = findViewById(R.id.tv_invoice_see);
        tvReapply = findViewById(R.id.tv_invoice_reapply);
        // The guard makes a click before details arrive, or a click when there is no URL, do
        // nothing.
        tvSee.setOnClickListener(v -> {
            if (result != null && !StringUtils.isEmpty(result.getInvoiceUrl())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getInvoiceUrl())));
            }
        });
        tvReapply.setOnClickListener(v -> {
            BuildInvoiceActivity.start(this, orderNo);
            // This page closes, so back from the form goes to the page that opened the details.
            finish();
        });
        InvoiceDetailsPresenter presenter = new InvoiceDetailsPresenter(this);
        getLifecycle().addObserver(presenter);
        presenter.getDetails(orderNo);
    }

    @Override
    public void onSuccess(InvoiceDetailsResult result) {
        // A null result leaves the stored result and all views unchanged.
        if (result == null) {
            return;
        }
        this.result = result;
        int status = result.getInvoiceStatus();
        //1、2开票中，3开票成功，4开票失败
        tvStatus.setText(status == 3 ? "开票成功" : status == 4 ? "开票失败" : "开票中");
        tvTitle.setText("发票抬头：" + result.getInvoiceTitle());
        tvAmount.setText("发票金额：¥" + result.getInvoiceAmount());
        // Needs both a successful invoice and a non-empty URL. Status 3 with an empty URL hides
        // the button.
        tvSee.setVisibility(status == 3 && !StringUtils.isEmpty(result.getInvoiceUrl()) ? View.VISIBLE : View.GONE);
        // Reapply needs the caller's flag and a failed invoice. For example, status 4 opened with
        // showReapply false keeps the button hidden.
        tvReapply.setVisibility(showReapply && status == 4 ? View.VISIBLE : View.GONE);
    }
}
