/*
 * Changes the login password in two steps on one screen. showStep switches between the
 * old-password section and the new-password section, and afterTextChanged enables the next and
 * confirm buttons only when their fields have text. Next checks only the old password's length.
 * Confirm validates the new entries, then MD5-hashes and RSA-encrypts the old and new passwords
 * into OldPasswordModule and hands it to the presenter. getOldSuccess shows a toast and closes the
 * page. On the second step, back returns to the first step instead of leaving.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.RsaCenter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.OldPasswordModule;
import app.zalletix.presenter.forget.OldPasswordPresenter;
import app.zalletix.presenter.forget.OldPasswordView;
import app.draleria.bussinessutils.utils.MD5Util;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

/**
 * 修改登录密码：先输入原密码，下一步输入两次新密码
 */
public class SettingLoginPasswordActivity extends BaseActivity implements OldPasswordView {

    /**
     * Applied after trimming to both the old and the new password; the error texts repeat the same
     * 6 as literal text.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    @BindView(R.id.ibt_back)
    ImageView ivBack;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_setting_login_password_errPwd)
    TextView tv_setting_login_password_errPwd;
    @BindView(R.id.et_setting_login_password)
    EditText et_setting_login_password;
    @BindView(R.id.et_setting_login_password_que_ren)
    EditText et_setting_login_password_que_ren;
    @BindView(R.id.et_setting_login_password_former_paw)
    EditText et_setting_login_password_former_paw;
    @BindView(R.id.btn_setting_login_password_affirm)
    Button btn_setting_login_password_affirm;
    @BindView(R.id.iv_setting_login_password_new)
    ImageView iv_setting_login_password_new;
    @BindView(R.id.iv_setting_login_password_new_affirm)
    ImageView iv_setting_login_password_new_affirm;
    @BindView(R.id.ll_setting_login_password_affirm)
    LinearLayout ll_setting_login_password_affirm;
    @BindView(R.id.ll_setting_login_password_top)
    LinearLayout ll_setting_login_password_top;
    @BindView(R.id.btn_setting_login_password_next)
    Button btn_setting_login_password_next;

    private OldPasswordPresenter oldPasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_setting_login_password, 0);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("修改登录密码");
        tv_add.setText("忘记原密码");
        oldPasswordPresenter = new OldPasswordPresenter(this);
        getLifecycle().addObserver(oldPasswordPresenter);
        // Starts on the old-password step and, through showStep, sets the initial button states.
        showStep(true);
    }

    /**
     * true：输入原密码；false：输入新密码
     */
    private void showStep(boolean top) {
        ll_setting_login_password_top.setVisibility(top ? View.VISIBLE : View.GONE);
        ll_setting_login_password_affirm.setVisibility(top ? View.GONE : View.VISIBLE);
        tv_setting_login_password_errPwd.setVisibility(View.GONE);
        // Passes null because the method ignores its argument and re-reads all three fields.
        afterTextChanged(null);
    }

    @OnClick({R.id.ibt_back, R.id.tv_add, R.id.btn_setting_login_password_next, R.id.btn_setting_login_password_affirm,
            R.id.iv_setting_login_password_new, R.id.iv_setting_login_password_new_affirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                // 新密码页返回到原密码页
                if (ll_setting_login_password_affirm.getVisibility() == View.VISIBLE) {
                    showStep(true);
                } else {
                    finishAnimation();
                }
                break;
            case R.id.tv_add:
                // 忘记原密码：短信验证码重置
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.btn_setting_login_password_next:
                // The old password is only length-checked here; it is first sent to the presenter
                // with the confirm request.
                if (text(et_setting_login_password_former_paw).length() < MIN_PASSWORD_LENGTH) {
                    showError("原密码不能少于6位");
                } else {
                    showStep(false);
                }
                break;
            case R.id.btn_setting_login_password_affirm:
                affirm();
                break;
            case R.id.iv_setting_login_password_new:
                togglePassword(et_setting_login_password, iv_setting_login_password_new);
                break;
            case R.id.iv_setting_login_password_new_affirm:
                togglePassword(et_setting_login_password_que_ren, iv_setting_login_password_new_affirm);
                break;
            default:
                break;
        }
    }

    private void affirm() {
        String password = text(et_setting_login_password);
        String again = text(et_setting_login_password_que_ren);
        // Checks run in order: length, then match, then difference from the old password. For
        // example, "abc123" with confirmation "abc124" fails at the match check.
        if (password.length() < MIN_PASSWORD_LENGTH) {
            showError("新密码不能少于6位");
            return;
        }
        if (!password.equals(again)) {
            showError("两次输入的密码不一致");
            return;
        }
        if (password.equals(text(et_setting_login_password_former_paw))) {
            showError("新密码不能与原密码相同");
            return;
        }
        OldPasswordModule module = new OldPasswordModule();
        // The module only receives encrypted MD5 hashes of the old and new passwords, each
        // encrypted with RsaCenter's public key.
        module.setOldPassword(RsaCenter.encryptByPublicKey(MD5Util.encrypt(text(et_setting_login_password_former_paw))));
        module.setNewPassword(RsaCenter.encryptByPublicKey(MD5Util.encrypt(password)));
        oldPasswordPresenter.getOldPasswordSuccess(module, this);
    }

    /**
     * 三个密码框共用：按当前步骤的输入是否齐全启用按钮，并清掉错误提示
     */
    @OnTextChanged(value = {R.id.et_setting_login_password, R.id.et_setting_login_password_que_ren, R.id.et_setting_login_password_former_paw},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Returns early while the views are not bound yet, since every line below uses them.
        if (tv_setting_login_password_errPwd == null) {
            return;
        }
        tv_setting_login_password_errPwd.setVisibility(View.GONE);
        // Both steps' buttons are updated whatever step is showing; for example, an empty
        // old-password field keeps next disabled.
        btn_setting_login_password_next.setEnabled(!TextUtils.isEmpty(text(et_setting_login_password_former_paw)));
        btn_setting_login_password_affirm.setEnabled(!TextUtils.isEmpty(text(et_setting_login_password))
                && !TextUtils.isEmpty(text(et_setting_login_password_que_ren)));
    }

    private void togglePassword(EditText editText, ImageView eye) {
        // Reads the current state from the transformation method: a PasswordTransformationMethod
        // means the text is hidden.
        boolean hidden = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        editText.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        eye.setImageResource(hidden ? R.drawable.show_pwd : R.drawable.hide_pwd);
        // Puts the cursor back at the end of the text after the switch.
        editText.setSelection(editText.getText().length());
    }

    private void showError(String msg) {
        tv_setting_login_password_errPwd.setText(msg);
        tv_setting_login_password_errPwd.setVisibility(View.VISIBLE);
    }

    private static String text(EditText editText) {
        // Trimming means surrounding spaces never count; for example, " 12345 " counts as 5
        // characters and fails the minimum of 6.
        return editText.getText().toString().trim();
    }

    @Override
    public void getOldSuccess(String result) {
        showToast("登录密码修改成功");
        finish();
    }
}
