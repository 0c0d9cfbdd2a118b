/*
 * A form that requests an invoice for one order. initView reads the order number, makes the tax
 * number row visible only for a company title, and opens with the personal type checked. submit
 * validates the fields and hands a parameter map to the presenter. Both save success and error
 * open the invoice result page with a success flag and the order number, then close this form.
 */
package app.zalletix.zpage.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.invoice.contact.BuildInvoiceContact;
import app.zalletix.zpage.invoice.prensenter.BuildInvoicePresenter;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import java.util.Map;

/**
 * 申请开票：个人或单位抬头、税号（单位必填）、接收邮箱，提交后进提交结果页。
 */
public class BuildInvoiceActivity extends BaseActivity implements BuildInvoiceContact.View {
    /**
     * Extra key shared by start and initView.
     */
    private static final String ORDER_NO = "orderNo";
    private String orderNo;
    private RadioGroup rgType;
    private EditText etTitle, etTaxNo, etEmail;
    private View llTaxNo;
    private BuildInvoicePresenter presenter;

    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, BuildInvoiceActivity.class);
        intent.putExtra(ORDER_NO, orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_build_invoice, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("申请开票");
        orderNo = getIntent().getStringExtra(ORDER_NO);
        presenter = new BuildInvoicePresenter(this);
        getLifecycle().addObserver(presenter);
        rgType = findViewById(R.id.rg_invoice_type);
        etTitle = findViewById(R.id.et_invoice_title);
        etTaxNo = findViewById(R.id.et_invoice_tax_no);
        etEmail = findViewById(R.id.et_invoice_email);
        llTaxNo = findViewById(R.id.ll_invoice_tax_no);
        // The tax row is visible only while the company button is checked.
        rgType.setOnCheckedChangeListener((group, checkedId) ->
                llTaxNo.setVisibility(checkedId == R.id.rb_invoice_company ? View.VISIBLE : View.GONE));
        rgType.check(R.id.rb_invoice_person);
        findViewById(R.id.tv_invoice_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // The type is read when the form is submitted. A tax number typed in company mode is not
        // sent if the user then switches back to personal.
        boolean company = rgType.getCheckedRadioButtonId() == R.id.rb_invoice_company;
        // Fields are trimmed first, so input that is only whitespace counts as empty.
        String title = etTitle.getText().toString().trim();
        String taxNo = etTaxNo.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        // Checks run in order: title, tax number (company only), then email. The first failure
        // shows a toast and returns, and nothing is sent.
        if (StringUtils.isEmpty(title)) {
            showToast("请填写发票抬头");
            return;
        }
        if (company && StringUtils.isEmpty(taxNo)) {
            showToast("请填写税号");
            return;
        }
        // The email check only requires a non-empty value that contains "@". For example, "a@"
        // passes and "abc" fails.
        if (StringUtils.isEmpty(email) || !email.contains("@")) {
            showToast("请填写正确的邮箱");
            return;
        }
        Map<String, Object> params = MapFactory.ofObjectMap();
        params.put("orderNo", orderNo);
        // 1 个人 2 单位
        params.put("titleType", company ? 2 : 1);
        params.put("invoiceTitle", title);
        // The taxNo key is left out of the map entirely for a personal title.
        if (company) {
            params.put("taxNo", taxNo);
        }
        params.put("email", email);
        presenter.saveBuildInvoice(params);
    }

    @Override
    public void saveSuccess() {
        // Success and error both lead to the same result page, told apart only by the boolean.
        // Finishing here means back does not return to a form that was already submitted.
        InvoiceSuccessActivity.start(this, true, orderNo);
        finish();
    }

    @Override
    public void onError(String message) {
        InvoiceSuccessActivity.start(this, false, orderNo);
        finish();
    }
}
