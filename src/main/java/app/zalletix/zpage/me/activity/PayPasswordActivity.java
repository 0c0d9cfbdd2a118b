/*
 * Account-security screen. On every onResume it asks PayPresenter whether a pay password exists,
 * and getIsPay shows the matching rows: set-up when there is none, modify and forget when there is
 * one. The set-up and modify rows open EditPayPasswordActivity with a boolean extra that names the
 * mode, while forget opens it with no extra. A separate row opens the account-cancellation flow.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.account.cancel.AccountCancelReasonActivity;
import app.zalletix.presenter.pay.PayPresenter;
import app.zalletix.presenter.pay.PayView;

/**
 * 账户安全（设置页 ll_account_safe 打开）：支付密码未设置时去设置，已设置时可修改或找回；注销账号
 */
public class PayPasswordActivity extends BaseActivity implements PayView {

    private TextView tvSetting;
    private TextView tvModify;
    private TextView tvForget;
    private PayPresenter payPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_pay_password, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("账户安全");
        tvSetting = findViewById(R.id.tv_pay_password_setting);
        tvModify = findViewById(R.id.tv_pay_password_modify);
        tvForget = findViewById(R.id.tv_pay_password_forget);
        payPresenter = new PayPresenter(this);
        getLifecycle().addObserver(payPresenter);

        // The EditPayPasswordActivity constants serve as extra keys; open() puts the chosen key
        // with the value true.
        tvSetting.setOnClickListener(v -> open(EditPayPasswordActivity.EXTRA_SETTING));
        tvModify.setOnClickListener(v -> open(EditPayPasswordActivity.EXTRA_MODIFY));
        // null means the intent carries neither mode key.
        tvForget.setOnClickListener(v -> open(null));
        findViewById(R.id.tv_account_cancel).setOnClickListener(v ->
                startActivity(new Intent(this, AccountCancelReasonActivity.class), false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从设置页回来时重新查询是否已设置
        payPresenter.getIsPay(this);
    }

    private void open(String extra) {
        Intent intent = new Intent(this, EditPayPasswordActivity.class);
        // isEmpty also covers null, so the forget row adds no extra.
        if (!TextUtils.isEmpty(extra)) {
            intent.putExtra(extra, true);
        }
        startActivity(intent, false);
    }

    @Override
    public void getIsPay(boolean isPay) {
        // Hides any loading dialog before switching the rows.
        hintLoadingDialog();
        tvSetting.setVisibility(isPay ? View.GONE : View.VISIBLE);
        tvModify.setVisibility(isPay ? View.VISIBLE : View.GONE);
        tvForget.setVisibility(isPay ? View.VISIBLE : View.GONE);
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
        if (!TextUtils.isEmpty(msg)) showToast(msg);
    }
}
