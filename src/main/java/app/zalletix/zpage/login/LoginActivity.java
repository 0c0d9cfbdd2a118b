/*
 * Login screen with three routes that all end in the same success path: SMS code, password and
 * WeChat authorization. Text watchers call refreshButtons on every edit, so the get-code and login
 * buttons follow the phone, code and password fields and the current mode. Asking for a code first
 * shows a slider puzzle, and only a passed puzzle sends the SMS request. A successful reply starts
 * a countdown that keeps isWaitVerifyCode true until the timer reports its end. WeChat login
 * stores the returned openId; if that login then fails with the unbound-phone code, onError passes
 * the openId on to WXBindPhoneActivity.
 */
package app.zalletix.zpage.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.center.RsaCenter;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.h5.presenter.WebPageHandlePresenter;
import app.zalletix.presenter.login.LoginAccountModule;
import app.zalletix.presenter.login.LoginAccountPresenter;
import app.zalletix.presenter.login.LoginAccountView;
import app.zalletix.presenter.login.LoginAccountWXModule;
import app.zalletix.presenter.login.LoginAuthCodeModule;
import app.zalletix.presenter.login.LoginAuthCodePresenter;
import app.zalletix.presenter.login.LoginAuthCodeView;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.sdk.WXProxy;
import app.zalletix.view.controls.SeparatorPhoneEditView;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.draleria.bussinessutils.utils.CountTimer;
import app.draleria.bussinessutils.utils.MD5Util;
import app.draleria.bussinessutils.utils.PatternUtil;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 登录页：验证码登录（先过滑块验证再发短信）、账号密码登录、微信授权登录；
 * 登录成功后缓存 token 进入首页，没有账号的去注册。
 * isShow 为 true 时本页是任务里唯一的页面（启动页、一键登录失败、退出登录打开），不显示返回键。
 */
public class LoginActivity extends BaseActivity implements LoginAuthCodeView, LoginAccountView, GetMsgCodeView,
        CountTimer.OnBacllkCountTimer, IWXAPIEventHandler {

    /**
     * 微信登录失败的错误码：该微信未绑定手机号
     */
    private static final String WX_NOT_BOUND = "10013";

    private TextView tvTitle;
    private SeparatorPhoneEditView etPhone;
    private View llCode;
    private EditText etCode;
    private TextView tvGetCode;
    private View llPassword;
    private EditText etPassword;
    private TextView tvErrMsg;
    private Button btLogin;
    private TextView tvSwitch;
    private CheckBox ck;

    private LoginAuthCodePresenter authCodePresenter;
    private LoginAccountPresenter accountPresenter;
    private GetMsgCodePresenter msgCodePresenter;
    private CountTimer mCountTimer;

    //true 密码登录，false 验证码登录
    private boolean isPasswordMode;
    //验证码已发出，倒计时中
    private boolean isWaitVerifyCode;
    //微信授权后登录中：微信返回的 openId，登录失败（未绑定手机号）时去绑定
    private String wxOpenId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the layout to the base class; 0 is passed where the card-selection page passes a
        // title layout.
        onCreate(savedInstanceState, R.layout.activity_login, 0);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle = findViewById(R.id.tv_login_title);
        etPhone = findViewById(R.id.et_login_phone);
        llCode = findViewById(R.id.ll_login_code);
        etCode = findViewById(R.id.et_login_code);
        tvGetCode = findViewById(R.id.tv_login_get_code);
        llPassword = findViewById(R.id.ll_pwd_login);
        etPassword = findViewById(R.id.et_login_password);
        tvErrMsg = findViewById(R.id.tv_login_err);
        btLogin = findViewById(R.id.bt_login);
        tvSwitch = findViewById(R.id.tv_login_switch);
        ck = findViewById(R.id.ck_login_activity_check);

        authCodePresenter = new LoginAuthCodePresenter(this, this);
        accountPresenter = new LoginAccountPresenter(this, this);
        msgCodePresenter = new GetMsgCodePresenter(this);
        // Registering each presenter with the lifecycle lets it receive this activity's lifecycle
        // events.
        getLifecycle().addObserver(authCodePresenter);
        getLifecycle().addObserver(accountPresenter);
        getLifecycle().addObserver(msgCodePresenter);

        View back = findViewById(R.id.ibt_login_back);
        // isShow defaults to false, so the back button shows unless the caller asks to hide it.
        back.setVisibility(getIntent().getBooleanExtra("isShow", false) ? View.GONE : View.VISIBLE);
        back.setOnClickListener(v -> finishAnimation());

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit in the phone, code or password field reruns the checks, which also
                // wipes any error text on screen.
                refreshButtons();
            }
        };
        etPhone.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);

        tvGetCode.setOnClickListener(v -> getMsgCode());
        btLogin.setOnClickListener(v -> login());
        tvSwitch.setOnClickListener(v -> switchMode());
        findViewById(R.id.tv_login_register).setOnClickListener(v -> {
            Intent intent = new Intent(this, RegisterActivity.class);
            // The phone goes to registration with spaces removed, and it may be empty.
            intent.putExtra("phone", getPhone());
            startActivity(intent);
        });
        findViewById(R.id.tv_login_wechat).setOnClickListener(v -> wxLogin());
        WebPageHandlePresenter webPresenter = new WebPageHandlePresenter(this);
        findViewById(R.id.tv_login_activity_private).setOnClickListener(v -> webPresenter.startPage(Constants.USER_DETAIL_INTIMATE));
        findViewById(R.id.tv_login_activity_member).setOnClickListener(v -> webPresenter.startPage(Constants.USER_DETAIL));
    }

    @Override
    public void initData() {
        super.initData();
        String phone = Constants.getAccountPhone();
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
            // Puts the cursor at the end of the prefilled number; refreshButtons then sets the
            // buttons to match it.
            etPhone.setSelection(etPhone.getText().length());
        }
        refreshButtons();
    }

    private String getPhone() {
        // Spaces are stripped, so "139 1234 5678" becomes the 11 digits the checks expect.
        return etPhone.getText().toString().replaceAll(" ", "");
    }

    /**
     * 手机号满 11 位（且不在倒计时）才能获取验证码；手机号和验证码/密码都有内容才能登录
     */
    private void refreshButtons() {
        tvErrMsg.setText("");
        // Only the length is checked here; checkPhone checks the number's format when a button is
        // pressed.
        boolean phoneOk = getPhone().length() == 11;
        boolean canGetCode = phoneOk && !isWaitVerifyCode;
        tvGetCode.setEnabled(canGetCode);
        tvGetCode.setBackgroundResource(canGetCode ? R.drawable.bg_red_code : R.drawable.bg_round_gray_e0);
        String secret = isPasswordMode ? etPassword.getText().toString() : etCode.getText().toString();
        // Login needs only a non-empty phone and the secret for the current mode, so a typed code
        // is ignored in password mode; checkPhone rejects short numbers later.
        boolean canLogin = !TextUtils.isEmpty(getPhone()) && !TextUtils.isEmpty(secret);
        btLogin.setEnabled(canLogin);
        btLogin.setBackgroundResource(canLogin ? R.drawable.bg_round_main_color : R.drawable.bg_round_gray_e0);
    }

    private void switchMode() {
        // Switching only toggles visibility, so text typed in the hidden field is kept and used
        // again if the user switches back.
        isPasswordMode = !isPasswordMode;
        tvTitle.setText(isPasswordMode ? "密码登录" : "验证码登录");
        tvSwitch.setText(isPasswordMode ? "验证码登录" : "密码登录");
        llCode.setVisibility(isPasswordMode ? View.GONE : View.VISIBLE);
        llPassword.setVisibility(isPasswordMode ? View.VISIBLE : View.GONE);
        refreshButtons();
    }

    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码");
            return false;
        }
        if (!PatternUtil.isMobileNO(phone)) {
            showToast("手机号码不正确");
            return false;
        }
        return true;
    }

    /**
     * 先弹滑块验证，通过后再发送验证码
     */
    private void getMsgCode() {
        String phone = getPhone();
        // Returns silently while a countdown runs, even if the button happens to be enabled.
        if (!checkPhone(phone) || isWaitVerifyCode || fastClickAvoider.isFastClick()) {
            return;
        }
        BlockPuzzleDialog dialog = new BlockPuzzleDialog(this, this);
        dialog.show();
        // The phone read at tap time is the one sent, even if the field changes while the puzzle
        // is open; flag 1 matches SMS_FLAG_BIND in WXBindPhoneActivity.
        dialog.setOnBlockPuzzleListener(captchaBean -> msgCodePresenter.getMsgCode(phone, 1, captchaBean, this));
    }

    private void login() {
        String phone = getPhone();
        if (!checkPhone(phone)) {
            return;
        }
        // The agreement check comes after the phone check and writes to tvErrMsg, which the next
        // edit clears.
        if (!ck.isChecked()) {
            tvErrMsg.setText("请先同意用户隐私协议及用户协议");
            return;
        }
        if (isPasswordMode) {
            // The password is hashed with MD5 first, and the hash is then encrypted with the RSA
            // public key; only this value goes to the presenter.
            String password = RsaCenter.encryptByPublicKey(MD5Util.encrypt(etPassword.getText().toString()));
            accountPresenter.loginAccount(new LoginAccountModule(phone, password));
        } else {
            authCodePresenter.loginAuthCode(new LoginAuthCodeModule(phone, null, etCode.getText().toString()));
        }
    }

    /**
     * 微信授权：拿到 code 后由 onResp 去登录
     */
    private void wxLogin() {
        if (!ck.isChecked()) {
            tvErrMsg.setText("请先同意用户隐私协议及用户协议");
            return;
        }
        IWXAPI api = WXProxy.getInstance().getApi();
        // WeChat must be installed before the auth request is sent; this route does not need a
        // phone number.
        if (!api.isWXAppInstalled()) {
            showToast("请先安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        // The result comes back later through onNewIntent and onResp, not from this call.
        api.sendReq(req);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current; handleIntent reads any WeChat response in the intent
        // and calls onReq or onResp on this activity.
        setIntent(intent);
        WXProxy.getInstance().getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful auth response goes on; cancelled or denied responses, and other
        // response types, are ignored.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The openId is stored before the login call so that a not-bound failure can pass it
            // to the binding page.
            wxOpenId = resp.openId;
            authCodePresenter.loginWXAuthCode(new LoginAccountWXModule(((SendAuth.Resp) resp).code));
        }
    }

    private void loginSuccess(LoginResult result) {
        // A null result stops here, without logging in or leaving the page.
        if (result == null) {
            return;
        }
        // Stores the login result, then the base class's two-argument startActivity opens the home
        // page.
        LoginManager.getInstance().loginIn(result);
        startActivity(new Intent(this, MainActivity.class), true);
    }

    @Override
    public void loginAuthCodeSuccess(LoginResult loginResult) {
        loginSuccess(loginResult);
    }

    @Override
    public void loginWXAuthCodeSuccess(LoginResult loginResult) {
        // Clearing the openId first stops a later error from opening the binding page.
        wxOpenId = null;
        loginSuccess(loginResult);
    }

    @Override
    public void loginAccountSuccess(LoginResult loginResult) {
        loginSuccess(loginResult);
    }

    @Override
    public void loginError(String code, String errorMsg) {
        // 只有未绑定手机号才去绑定，其他失败（网络、服务端）只提示
        if (!WX_NOT_BOUND.equals(code)) {
            // Example: code "10013" keeps wxOpenId, so onError shows the message and opens
            // WXBindPhoneActivity; any other code clears it, and only the message shows.
            wxOpenId = null;
        }
        onError(errorMsg);
    }

    /*验证码返回：提示服务端信息，成功时开始倒计时*/
    @Override
    public void smsCodeSuccess(SMSBean bean) {
        ToastCenter.init().showCenter(bean.getMessage());
        if (bean.getCode() == 0) {
            // Setting isWaitVerifyCode here blocks getMsgCode and stops refreshButtons from
            // enabling the button until endTimerTvColor runs.
            isWaitVerifyCode = true;
            mCountTimer = new CountTimer(tvGetCode);
            mCountTimer.setBackgroundColor(true);
            // Registering this activity sends the timer's start and end to startTimerTvColor and
            // endTimerTvColor.
            mCountTimer.setBacllkCountTimer(this);
            mCountTimer.start();
        }
    }

    @Override
    public void startTimerTvColor() {
        // Disables and greys the button for the countdown, overriding whatever refreshButtons last
        // set.
        tvGetCode.setEnabled(false);
        tvGetCode.setBackgroundResource(R.drawable.bg_round_gray_e0);
    }

    @Override
    public void endTimerTvColor() {
        isWaitVerifyCode = false;
        // The button comes back only if the phone still has 11 digits.
        refreshButtons();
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
        hintLoading();
        tvErrMsg.setText(msg);
        // Any error that arrives while wxOpenId is set opens the binding page with a null unionId,
        // then clears wxOpenId so the page opens only once.
        if (wxOpenId != null) {
            WXBindPhoneActivity.start(this, wxOpenId, null);
            wxOpenId = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountTimer != null) {
            // Cancelling stops the countdown from touching tvGetCode after the page is gone.
            mCountTimer.cancel();
            mCountTimer = null;
        }
    }
}
