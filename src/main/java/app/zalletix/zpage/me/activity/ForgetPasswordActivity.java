/*
 * Resets the login password in two steps on one screen, using the phone number from the cached
 * user info. Tapping get-code first shows a slider puzzle. Once the puzzle passes, the SMS
 * presenter is asked for a code, and a successful reply starts a countdown on that button. Next
 * sends the phone and the typed code for verification; success hides the code panel and shows the
 * new-password panel. Confirm checks the new password, encrypts it and sends it with the same
 * phone and code, then closes on success. All three presenters report failures through onError
 * into the shared error line.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.RsaCenter;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.ForgetModule;
import app.zalletix.entity.resulte.ForgetResetModule;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.presenter.forget.ForgetPresenter;
import app.zalletix.presenter.forget.ForgetResetPresenter;
import app.zalletix.presenter.forget.ForgetResetView;
import app.zalletix.presenter.forget.ForgetView;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.draleria.bussinessutils.utils.CountTimer;
import app.draleria.bussinessutils.utils.MD5Util;

/**
 * 忘记原密码：先用绑定手机号的短信验证码验证身份（getForgetPassword），下一步输入两次新密码重置（setResetPassword）
 */
public class ForgetPasswordActivity extends BaseActivity implements ForgetView, ForgetResetView, GetMsgCodeView {

    /**
     * The check runs on the trimmed text: "12345" (5 chars) shows the length error, while "123456"
     * passes.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;
    //短信业务类型：找回登录密码
    private static final int SMS_FLAG_FORGET = 3;

    /**
     * Step-one panel for code entry; getForgetSuccess hides it and shows llReset, and nothing
     * switches back.
     */
    private View llCode;
    private View llReset;
    private EditText etCode;
    private TextView tvGetCode;
    private EditText etPassword;
    private EditText etPasswordAgain;
    /**
     * Shared error line for local validation and server messages; it is cleared before each
     * request is sent.
     */
    private TextView tvErr;

    /**
     * Read once in initView and reused for the SMS, verify and reset requests.
     */
    private String phone;
    private ForgetPresenter forgetPresenter;
    private ForgetResetPresenter resetPresenter;
    private GetMsgCodePresenter msgCodePresenter;
    /**
     * Created only when the SMS reply has code 0, and cancelled in onDestroy.
     */
    private CountTimer mCountTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_forget_password, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent(getString(R.string.forget_password_title));
        llCode = findViewById(R.id.ll_forget_code);
        llReset = findViewById(R.id.ll_forget_reset);
        etCode = findViewById(R.id.et_forget_code);
        tvGetCode = findViewById(R.id.tv_forget_get_code);
        etPassword = findViewById(R.id.et_forget_password);
        etPasswordAgain = findViewById(R.id.et_forget_password_again);
        tvErr = findViewById(R.id.tv_forget_err);
        TextView tvPhone = findViewById(R.id.tv_forget_phone);

        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        // An empty string when no user is cached; getPhone itself may still return null, which the
        // masking below and the check in getMsgCode both handle.
        phone = userInfo == null ? "" : userInfo.getPhone();
        // Numbers of 11 or more chars show the first three, then "****", then everything from
        // index 7 on: "13812345678" becomes "138****5678". A null or shorter value is shown
        // unmasked.
        tvPhone.setText(phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7));

        forgetPresenter = new ForgetPresenter(this);
        resetPresenter = new ForgetResetPresenter(this);
        msgCodePresenter = new GetMsgCodePresenter(this);
        getLifecycle().addObserver(forgetPresenter);
        getLifecycle().addObserver(resetPresenter);
        getLifecycle().addObserver(msgCodePresenter);

        tvGetCode.setOnClickListener(v -> getMsgCode());
        findViewById(R.id.bt_forget_next).setOnClickListener(v -> verifyCode());
        findViewById(R.id.bt_forget_confirm).setOnClickListener(v -> reset());
    }

    /**
     * 先弹滑块验证，通过后再发送验证码
     */
    private void getMsgCode() {
        // With no phone there is nothing to send a code to. The fast-click guard stops repeated
        // taps from opening several puzzle dialogs.
        if (TextUtils.isEmpty(phone) || fastClickAvoider.isFastClick()) {
            return;
        }
        BlockPuzzleDialog dialog = new BlockPuzzleDialog(this, this);
        dialog.show();
        // The SMS request goes out only from the puzzle's callback, and it carries the captchaBean
        // the puzzle produced.
        dialog.setOnBlockPuzzleListener(captchaBean -> msgCodePresenter.getMsgCode(phone, SMS_FLAG_FORGET, captchaBean, this));
    }

    /**
     * Read fresh on each call, so reset() sends the code again with the new password. The code
     * panel is hidden by then, so the code is the one verified in step one.
     */
    private String code() {
        return etCode.getText().toString().trim();
    }

    private void verifyCode() {
        // Only emptiness is checked here; whether the code is right is left to the server.
        if (TextUtils.isEmpty(code())) {
            tvErr.setText("请输入验证码");
            return;
        }
        tvErr.setText("");
        ForgetModule module = new ForgetModule();
        module.setPhone(phone);
        module.setCode(code());
        // Success arrives in getForgetSuccess and failure in onError.
        forgetPresenter.getForgetSuccess(module, this);
    }

    private void reset() {
        String password = etPassword.getText().toString().trim();
        // The length counts the trimmed text, so leading and trailing spaces neither count nor
        // become part of the password.
        if (password.length() < MIN_PASSWORD_LENGTH) {
            tvErr.setText("新密码不能少于6位");
            return;
        }
        // The confirmation field is trimmed the same way before the exact comparison.
        if (!password.equals(etPasswordAgain.getText().toString().trim())) {
            tvErr.setText("两次输入的密码不一致");
            return;
        }
        tvErr.setText("");
        ForgetResetModule module = new ForgetResetModule();
        module.setPhone(phone);
        module.setCode(code());
        // The module receives only the transformed password: first MD5Util.encrypt, then RSA
        // public-key encryption of that result.
        module.setPassword(RsaCenter.encryptByPublicKey(MD5Util.encrypt(password)));
        resetPresenter.getResetSuccess(module, this);
    }

    /**
     * 验证码通过：下一步输入新密码
     */
    @Override
    public void getForgetSuccess(String result) {
        // The result string is not used; success only swaps the panels.
        llCode.setVisibility(View.GONE);
        llReset.setVisibility(View.VISIBLE);
    }

    @Override
    public void getResetSuccess(String result) {
        showToast("登录密码重置成功");
        finish();
    }

    /*验证码返回：提示服务端信息，成功时开始倒计时*/
    @Override
    public void smsCodeSuccess(SMSBean bean) {
        ToastCenter.init().showCenter(bean.getMessage());
        // The server message is toasted either way. Only code 0 starts the countdown, so after a
        // refused request the button can be tapped again at once.
        if (bean.getCode() == 0) {
            mCountTimer = new CountTimer(tvGetCode);
            mCountTimer.start();
        }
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
        // Hides loading whichever request failed and shows the message in the same line used by
        // validation.
        hintLoading();
        tvErr.setText(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates tvGetCode after the screen is destroyed.
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
    }
}
