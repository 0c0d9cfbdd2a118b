/*
 * Lets the user enter a real name and a WeChat account, and saves both locally through SpManager.
 * The fields are prefilled with any values stored earlier. On submit, both trimmed fields must be
 * non-empty; they are then saved and RESULT_OK is returned before the screen closes.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseActivity;

import butterknife.BindView;

/**
 * 绑定微信：提现收款的微信账号和实名，保存在本机，提现时随申请提交
 */
public class BindWxActivity extends BaseActivity {

    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_realName)
    EditText et_realName;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_bind_wx, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("绑定微信");
        // 已绑定时带出原账号，可直接更换
        et_account.setText(SpManager.getInstance().getWxAccount());
        et_realName.setText(SpManager.getInstance().getWxName());
        btn_submit.setOnClickListener(v -> submit());
    }

    private void submit() {
        String realName = et_realName.getText().toString().trim();
        String account = et_account.getText().toString().trim();
        // The name is checked first, so when both fields are empty only the name prompt appears.
        if (TextUtils.isEmpty(realName)) {
            showToast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            showToast("请输入微信账号");
            return;
        }
        // Account and name are saved in two separate calls, and nothing is sent to the server from
        // this screen.
        SpManager.getInstance().keepWxAccount(account);
        SpManager.getInstance().keepWxName(realName);
        showToast("绑定成功");
        setResult(RESULT_OK);
        // The result tells a caller that started this screen for a result that a WeChat account is
        // now stored.
        finish();
    }
}
