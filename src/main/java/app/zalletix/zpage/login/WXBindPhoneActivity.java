/*
 * Binds a phone number to a WeChat account that has none, then logs in with the result. start puts
 * the openId and unionId into the intent, and bind reads them back and sends them to the presenter
 * with the phone and SMS code. Asking for a code shows the slider puzzle first and sends the SMS
 * only after the puzzle is passed. A successful SMS reply starts a countdown on the get-code
 * button. When login succeeds, LoginActivity is finished and the home page opens.
 */
package app.zalletix.zpage.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.AppManager;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LoginWxResult;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.presenter.login.LoginBindPhoneModule;
import app.zalletix.presenter.login.LoginWXAccountPresenter;
import app.zalletix.presenter.login.LoginWXAccountView;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.draleria.bussinessutils.utils.CountTimer;
import app.draleria.bussinessutils.utils.PatternUtil;

/**
 * 微信登录绑定手机号：微信还没有绑定手机号时，输入手机号和短信验证码（先过滑块验证）绑定，绑定后即登录进入首页
 */
public class WXBindPhoneActivity extends BaseActivity implements LoginWXAccountView, GetMsgCodeView {

    private static final String EXTRA_OPEN_ID = "openId";
    private static final String EXTRA_UNION_ID = "unionId";
    //短信业务类型：绑定手机号（同登录）
    private static final int SMS_FLAG_BIND = 1;

    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private TextView tvErrMsg;

    private LoginWXAccountPresenter bindPresenter;
    private GetMsgCodePresenter msgCodePresenter;
    private CountTimer mCountTimer;

    /**
     * unionId may be null, as LoginActivity passes it; both extras go unchanged into the bind
     * request.
     */
    public static void start(Activity activity, String openId, String unionId) {
        Intent intent = new Intent(activity, WXBindPhoneActivity.class);
        intent.putExtra(EXTRA_OPEN_ID, openId);
        intent.putExtra(EXTRA_UNION_ID, unionId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_wx_bind_phone, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent(getString(R.string.wx_bind_phone_title));
        etPhone = findViewById(R.id.et_bind_phone);
        etCode = findViewById(R.id.et_bind_code);
        tvGetCode = findViewById(R.id.tv_bind_get_code);
        tvErrMsg = findViewById(R.id.tv_bind_err);

        bindPresenter = new LoginWXAccountPresenter(this, this);
        msgCodePresenter = new GetMsgCodePresenter(this);
        getLifecycle().addObserver(bindPresenter);
        getLifecycle().addObserver(msgCodePresenter);

        tvGetCode.setOnClickListener(v -> getMsgCode());
        findViewById(R.id.bt_bind).setOnClickListener(v -> bind());
    }

    private String getPhone() {
        // Only leading and trailing spaces are trimmed, unlike the login page, which removes all
        // spaces.
        return etPhone.getText().toString().trim();
    }

    private boolean checkPhone(String phone) {
        // Errors go to tvErrMsg rather than to a toast.
        if (!PatternUtil.isMobileNO(phone)) {
            tvErrMsg.setText("手机号码不正确");
            return false;
        }
        return true;
    }

    /**
     * 先弹滑块验证，通过后再发送验证码
     */
    private void getMsgCode() {
        String phone = getPhone();
        // Unlike the login page, there is no countdown flag to check here.
        if (!checkPhone(phone) || fastClickAvoider.isFastClick()) {
            return;
        }
        BlockPuzzleDialog dialog = new BlockPuzzleDialog(this, this);
        dialog.show();
        // The phone read at tap time is sent once the puzzle is passed.
        dialog.setOnBlockPuzzleListener(captchaBean -> msgCodePresenter.getMsgCode(phone, SMS_FLAG_BIND, captchaBean, this));
    }

    private void bind() {
        String phone = getPhone();
        String code = etCode.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        // Checked after the phone, so a bad phone shows its own message first.
        if (TextUtils.isEmpty(code)) {
            tvErrMsg.setText("请输入验证码");
            return;
        }
        // Clears any old message before the request; failures come back through onError.
        tvErrMsg.setText("");
        bindPresenter.loginWXAccount(new LoginBindPhoneModule(phone, code,
                getIntent().getStringExtra(EXTRA_OPEN_ID), getIntent().getStringExtra(EXTRA_UNION_ID)));
    }

    /**
     * 绑定成功即登录：关掉登录页，进入首页
     */
    @Override
    public void loginAccountSuccess(LoginWxResult loginResult) {
        if (loginResult == null) {
            return;
        }
        // The WeChat result type is stored through the same LoginManager call used for normal
        // logins.
        LoginManager.getInstance().loginIn(loginResult);
        // LoginActivity is finished first so the login page is not left behind the home page.
        AppManager.getAppManager().finishActivity(LoginActivity.class);
        startActivity(new Intent(this, MainActivity.class), true);
    }

    /*验证码返回：提示服务端信息，成功时开始倒计时*/
    @Override
    public void smsCodeSuccess(SMSBean bean) {
        ToastCenter.init().showCenter(bean.getMessage());
        if (bean.getCode() == 0) {
            // No start or end callbacks are registered on this timer, unlike on the login page.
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
        // Hides the loading indicator and shows the message; the phone and code the user entered
        // stay in place for a retry.
        hintLoading();
        tvErrMsg.setText(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountTimer != null) {
            // Cancelling stops the countdown from updating tvGetCode after the page is destroyed.
            mCountTimer.cancel();
            mCountTimer = null;
        }
    }
}
