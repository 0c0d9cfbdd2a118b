/*
 * Collects a bank, card number, cardholder name and optional branch, then sends them to the server
 * through AddBankCardPresenter. The bank is chosen from a resource array in a dialog, not typed.
 * submit stops at the first invalid field and shows a toast. A valid form becomes an
 * AddBankCardModel. The presenter reports back through addBankSuccess, which returns RESULT_OK and
 * closes the screen, or through onError, which hides the loading dialog.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.presenter.commission.AddBankCardModel;
import app.zalletix.presenter.commission.AddBankCardPresenter;
import app.zalletix.presenter.commission.AddBankCardView;

import butterknife.BindView;

/**
 * 绑定提现银行卡：选择银行，填写卡号、持卡人和开户行
 */
public class BindBankCardActivity extends BaseActivity implements AddBankCardView {

    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_bank_name)
    RelativeLayout rl_bank_name;
    @BindView(R.id.et_cardNo)
    EditText et_cardNo;
    @BindView(R.id.et_bankRealName)
    EditText et_bankRealName;
    @BindView(R.id.et_openingBankName)
    EditText et_openingBankName;
    /**
     * Named like an EditText, but it is a TextView that shows the bank picked from the dialog.
     */
    @BindView(R.id.tv_bank)
    TextView et_bank;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    private AddBankCardPresenter addBankCardPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_bind_bank_card, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("绑定银行卡");
        addBankCardPresenter = new AddBankCardPresenter(this);
        // Registered as a lifecycle observer so the presenter follows this activity's lifecycle.
        getLifecycle().addObserver(addBankCardPresenter);
        rl_bank_name.setOnClickListener(v -> {
            String[] banks = getResources().getStringArray(R.array.withdraw_bank_names);
            new AlertDialog.Builder(this)
                    .setTitle("选择银行")
                    .setItems(banks, (dialog, which) -> et_bank.setText(banks[which]))
                    .show();
        });
        btn_submit.setOnClickListener(v -> submit());
    }

    private void submit() {
        String bankName = et_bank.getText().toString().trim();
        // Spaces are removed, not just trimmed, so a number typed in groups such as "6222 0212
        // 3456 7890" becomes 16 digits.
        String cardNo = et_cardNo.getText().toString().replace(" ", "");
        String realName = et_bankRealName.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            showToast("请选择银行");
            return;
        }
        // Requires at least 12 characters, all digits. No upper length limit is enforced.
        if (cardNo.length() < 12 || !TextUtils.isDigitsOnly(cardNo)) {
            showToast("请输入正确的银行卡号");
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            showToast("请输入持卡人姓名");
            return;
        }
        String opening = et_openingBankName.getText().toString().trim();
        AddBankCardModel model = new AddBankCardModel();
        // 填了开户行时一并带上
        model.setBankName(TextUtils.isEmpty(opening) ? bankName : bankName + " " + opening);
        model.setBankCardNo(cardNo);
        model.setBankRealName(realName);
        addBankCardPresenter.addBankCard(model);
    }

    @Override
    public void addBankSuccess(String result) {
        showToast("绑定成功");
        setResult(RESULT_OK);
        finish();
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
        hintLoadingDialog();
        // An empty message only closes the loading dialog and shows no toast.
        if (!TextUtils.isEmpty(msg)) showToast(msg);
    }
}
