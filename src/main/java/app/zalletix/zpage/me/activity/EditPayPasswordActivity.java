/*
 * One screen handles setting, recovering and changing the payment password. initView reads the
 * intent extras to choose the mode. Modify mode shows an old-password field; the other modes show
 * the masked phone and an SMS code row. PayManage drives the two password entries with their own
 * keyboards and hands both entries to a callback, which calls submit. submit sends either the old
 * password or the SMS code as the origin value through PayFindPresenter. Results come back in
 * dealResult or onError, and any failure returns the user to the first entry. An SMS code is
 * requested only after the block puzzle dialog, and a successful request starts a 60-second resend
 * countdown.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.presenter.pay.PayFindPresenter;
import app.zalletix.presenter.pay.PayFindView;
import app.zalletix.presenter.pay.SettingResetModule;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.zalletix.zpage.me.view.Keyboard;
import app.zalletix.zpage.me.view.PayEditText;
import app.zalletix.zpage.me.view.PayManage;

/**
 * 设置/找回/修改支付密码
 * 默认（start、extra_setting）：短信验证码 + 两次输入新密码；extra_modify：原密码 + 两次输入新密码
 */
public class EditPayPasswordActivity extends BaseActivity implements PayFindView, GetMsgCodeView {

    public static final String EXTRA_SETTING = "extra_setting";
    public static final String EXTRA_MODIFY = "extra_modify";
    //短信业务类型：支付密码
    private static final int SMS_FLAG_PAY_PASSWORD = 5;

    private TextView tvPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private EditText etOldPassword;
    private TextView tvTip;
    private TextView tvError;
    private PayEditText payEditText;
    private PayEditText payEditText2;
    private Keyboard keyboard;
    private Keyboard keyboard2;

    /**
     * Fixed in initView from EXTRA_MODIFY. It selects the origin field, the presenter call and the
     * messages shown.
     */
    private boolean isModify;
    /**
     * Read once in initView. Null means no logged-in user, which blocks both SMS requests and
     * submit.
     */
    private LoginResult.CustomerInfoBean userInfo;
    private PayFindPresenter payFindPresenter;
    private GetMsgCodePresenter msgCodePresenter;
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer countDownTimer;

    /**
     * 找回支付密码（短信验证）
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EditPayPasswordActivity.class);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_edit_pay_password, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        isModify = getIntent().getBooleanExtra(EXTRA_MODIFY, false);
        boolean isSetting = getIntent().getBooleanExtra(EXTRA_SETTING, false);
        // Modify takes priority when both extras are set. With neither extra, the title reads
        // recovery, but the form is the same as in setting mode.
        setTitleContent(isModify ? "修改支付密码" : isSetting ? "设置支付密码" : "找回支付密码");

        tvPhone = findViewById(R.id.tv_pay_password_phone);
        etCode = findViewById(R.id.et_pay_password_code);
        tvGetCode = findViewById(R.id.tv_pay_password_get_code);
        etOldPassword = findViewById(R.id.et_pay_password_old);
        tvTip = findViewById(R.id.tv_setting_pay_ti);
        tvError = findViewById(R.id.tv_setting_pay_error);
        payEditText = findViewById(R.id.payEditText_pay);
        payEditText2 = findViewById(R.id.payEditText_pay_2);
        keyboard = findViewById(R.id.keyboardView_pay);
        keyboard2 = findViewById(R.id.keyboardView_pay_2);
        LinearLayout llCode = findViewById(R.id.ll_pay_password_code);

        userInfo = LoginManager.getInstance().getUserInfo();
        String phone = userInfo == null ? "" : userInfo.getPhone();
        // An absent user gives an empty phone, which maskPhone returns as empty.
        tvPhone.setText(maskPhone(phone));
        llCode.setVisibility(isModify ? View.GONE : View.VISIBLE);
        tvPhone.setVisibility(isModify ? View.GONE : View.VISIBLE);
        etOldPassword.setVisibility(isModify ? View.VISIBLE : View.GONE);

        payFindPresenter = new PayFindPresenter(this);
        msgCodePresenter = new GetMsgCodePresenter(this);
        getLifecycle().addObserver(payFindPresenter);
        getLifecycle().addObserver(msgCodePresenter);

        tvGetCode.setOnClickListener(v -> getMsgCode());

        PayManage payManage = new PayManage();
        payManage.getKeyboard(this, keyboard, payEditText, keyboard2, payEditText2, tvTip, tvError);
        // The callback's third argument is ignored. The origin value is read from whichever field
        // is visible at the moment of submission.
        payManage.setOnNextWork((passwordOne, passwordTwo, old) -> {
            String origin = isModify ? etOldPassword.getText().toString().trim() : etCode.getText().toString().trim();
            submit(new SettingResetModule(origin, passwordOne, passwordTwo));
        });
    }

    private void getMsgCode() {
        // Does nothing when there is no phone to send to, or when a repeat tap falls inside the
        // fast-click window.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getPhone()) || fastClickAvoider.isFastClick()) {
            return;
        }
        BlockPuzzleDialog dialog = new BlockPuzzleDialog(this, this);
        dialog.show();
        // The SMS request is sent only from the puzzle's listener, with its captcha result, the
        // phone and business flag 5.
        dialog.setOnBlockPuzzleListener(captchaBean -> msgCodePresenter.getMsgCode(userInfo.getPhone(), SMS_FLAG_PAY_PASSWORD, captchaBean, this));
    }

    /**
     * 两次输入一致后提交：修改走原密码，设置/找回走验证码
     */
    private void submit(SettingResetModule module) {
        if (userInfo == null) {
            showToast("请先登录");
            return;
        }
        // An empty origin also clears both password entries, so the user enters the password again
        // after filling in the missing field.
        if (TextUtils.isEmpty(module.getOriginPassword())) {
            showToast(isModify ? "请输入原支付密码" : "请输入验证码");
            resetInput();
            return;
        }
        if (isModify) {
            // Argument order differs between the two calls: modify passes the order password
            // before the origin, while set passes the origin (the SMS code) first. Keep each call
            // matched to its presenter method.
            payFindPresenter.modifyPayPassWord(userInfo.getPhone(), userInfo.getChannelNo(), module.getOrderPassword(), module.getOriginPassword());
        } else {
            payFindPresenter.setPayPassWord(userInfo.getPhone(), userInfo.getChannelNo(), module.getOriginPassword(), module.getOrderPassword());
        }
    }

    /**
     * 回到第一次输入
     */
    private void resetInput() {
        // Restores the starting state: both entries cleared, only the first pad visible, the error
        // hidden and the tip reset.
        payEditText.removeAll();
        payEditText2.removeAll();
        payEditText.setVisibility(View.VISIBLE);
        keyboard.setVisibility(View.VISIBLE);
        payEditText2.setVisibility(View.GONE);
        keyboard2.setVisibility(View.GONE);
        tvError.setVisibility(View.GONE);
        tvTip.setText("请输入6位数字支付密码");
    }

    private static String maskPhone(String phone) {
        // Numbers shorter than 11 characters are shown unmasked, and null becomes an empty string.
        if (phone == null || phone.length() < 11) return phone == null ? "" : phone;
        // Keeps the first three characters and everything from index 7 on, so 12345678901 becomes
        // 123****8901.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    @Override
    public void dealResult(BaseResultEntity result) {
        hintLoadingDialog();
        // Only code "0" counts as success. A null result or an empty message shows the generic
        // failure toast.
        if (result != null && "0".equals(result.getCode())) {
            showToast(isModify ? "支付密码修改成功" : "支付密码设置成功");
            finish();
        } else {
            showToast(result == null || TextUtils.isEmpty(result.getMsg()) ? "操作失败" : result.getMsg());
            resetInput();
        }
    }

    @Override
    public void smsCodeSuccess(SMSBean bean) {
        // Disabled so no second request can start while the countdown runs.
        tvGetCode.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left: 59 999 ms remaining displays "59s".
                tvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            }
        }.start();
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
        // Any error reported here also clears the password entries and returns to the first one.
        resetInput();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so the timer stops updating tvGetCode once the screen is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }
}
