/*
 * Registers or logs in a user with a phone number and an SMS code. Tapping get-code validates the
 * number and may fetch the number's VIP card list. It then shows a block puzzle captcha whose
 * result sends the SMS request, and a successful reply starts a CountTimer that keeps the button
 * locked until endTimerTvColor. Tapping next checks the number and the agreement box. If more than
 * one card was found (btNext carries a tag), it opens VipCardBindActivity; otherwise it calls
 * regAndLogin with the single card number, if any. Presenter callbacks share state through carts,
 * mCardNo, the btNext tag, originalMobile and isWaitVerifyCodeReturn.
 */
package app.zalletix.zpage.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.entity.resulte.SMSBody;
import app.zalletix.entity.resulte.VipCardBean;
import app.zalletix.h5.presenter.WebPageHandlePresenter;
import app.zalletix.presenter.login.LoginAuthCodeModule;
import app.zalletix.presenter.login.bindcard.VipCardPresenter;
import app.zalletix.presenter.login.bindcard.VipCardView;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.presenter.register.RegisterPresenter;
import app.zalletix.presenter.register.RegisterView;
import app.zalletix.presenter.register.ShareUserPresenter;
import app.zalletix.presenter.register.ShareUserView;
import app.zalletix.view.controls.SeparatorPhoneEditView;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.draleria.bussinessutils.utils.CountTimer;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.PatternUtil;
import app.draleria.bussinessutils.utils.SpannableStringUtil;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belrotia.point.BPSDK;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the view interfaces its presenters call back into and the CountTimer callbacks.
 */
public class RegisterActivity extends BaseActivity implements CountTimer.OnBacllkCountTimer, RegisterView, GetMsgCodeView, ShareUserView, VipCardView {

    @BindView(R.id.bt_register_activity_next)
    Button btNext;
    @BindView(R.id.tv_register_activity_errMsg)
    TextView tvErrMsg;
    @BindView(R.id.et_register_activity_phone)
    SeparatorPhoneEditView etPhone;
    @BindView(R.id.tv_register_activity_getMsgCode)
    TextView tvGetMsgCode;
    @BindView(R.id.et_register_activity_msgCode)
    EditText etMsgCode;
    @BindView(R.id.tv_login_activity_private)
    TextView tvPrivate; //隐私政策
    @BindView(R.id.tv_login_activity_member)
    TextView tv_agreement;
    @BindView(R.id.ck_login_activity_check)
    CheckBox ck;

    private RegisterPresenter mPresenter;
    private GetMsgCodePresenter getMsgCodePresenter;
    private VipCardPresenter cardPresenter;
    private CountTimer mCountTimer;
    /**
     * Filled from the login result and sent to the sharing report as a string.
     */
    private int customerId;

    /**
     * Set only when more than one card is returned, then passed to the chooser as cardList.
     */
    private ArrayList<VipCardBean> carts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_regist, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        mPresenter = new RegisterPresenter(this, this);
        getMsgCodePresenter = new GetMsgCodePresenter(this);
        cardPresenter = new VipCardPresenter(this);
        // The card and sharing presenters are lifecycle observers; only mPresenter is added to
        // presenters.
        getLifecycle().addObserver(cardPresenter);
        sharUserPresenter = new ShareUserPresenter(this);
        getLifecycle().addObserver(sharUserPresenter);
        presenters.add(mPresenter);
    }

    @Override
    public void initData() {
        super.initData();
        // Index 11 is where 《 sits in this string, so the colour range starts at the policy title.
        SpannableStringBuilder builder = SpannableStringUtil.getColoredText("登录代表您已阅读并同意《隐私协议》及", getResources().getColor(R.color.color_orange), 11, 18);
        tvPrivate.setText(builder);
        String phone = getIntent().getStringExtra("phone");
        if (!StringUtils.isEmpty(phone)) {
            etPhone.setText(phone);
            // The caret offsets assume one separator once the number has 4 characters and a second
            // at 8, so an 11-digit number gets caret position 13.
            if (phone.length() < 4) {
                etPhone.setSelection(phone.length());
            } else if (phone.length() < 8) {
                etPhone.setSelection(phone.length() + 1);
            } else {
                etPhone.setSelection(phone.length() + 2);
            }
        }
    }

    @OnTextChanged(value = {R.id.et_register_activity_phone, R.id.et_register_activity_msgCode}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {//监听输入
        tvErrMsg.setText("");
        // Get-code is enabled only for exactly 11 characters after stripping spaces, and only
        // while no SMS countdown is pending; both branches keep white text.
        if (!StringUtils.isEmpty(etPhone.getText().toString()) && (etPhone.getText().toString().replaceAll(" ", "").length() == 11) && !isWaitVerifyCodeReturn) {
            tvGetMsgCode.setEnabled(true);
            tvGetMsgCode.setBackgroundResource(R.drawable.bg_red_code);
            tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvGetMsgCode.setEnabled(false);
            tvGetMsgCode.setBackgroundResource(R.drawable.bg_round_gray_e0);
            tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
        }
        // Next needs both fields non-empty; the phone is checked here without stripping spaces.
        if (!StringUtils.isEmpty(etPhone.getText().toString()) && !StringUtils.isEmpty(etMsgCode.getText().toString())) {
            btNext.setEnabled(true);
            btNext.setBackgroundResource(R.drawable.bg_round_main_color);
        } else {
            btNext.setEnabled(false);
            btNext.setBackgroundResource(R.drawable.bg_round_gray_e0);
        }
    }

    @OnClick({R.id.ibt_back, R.id.bt_register_activity_next, R.id.tv_register_activity_getMsgCode, R.id.tv_login_activity_private, R.id.tv_login_activity_member})
    public void onClick(View view) {
        // Created on every click but used only by the two agreement cases.
        WebPageHandlePresenter presenter = new WebPageHandlePresenter(this);
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.bt_register_activity_next:
                // Spaces from the separator view are stripped, so validation and requests see
                // digits only.
                originalMobile = etPhone.getText().toString().replaceAll(" ", "");
                if (StringUtils.isEmpty(originalMobile)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!PatternUtil.isMobileNO(originalMobile)) {
                    showToast("手机号码不正确");
                    return;
                }
                // The agreement is checked last, and its error goes to tvErrMsg rather than a
                // toast.
                if (!ck.isChecked()) {
                    tvErrMsg.setVisibility(View.VISIBLE);
                    tvErrMsg.setText("请先同意用户隐私协议及用户协议");
                    return;
                }
                // A non-null tag means onCardListSuccess found several cards; the chooser gets
                // them with the mobile and SMS code, and its reply returns under request code 1.
                if (btNext.getTag() != null) {
                    Intent intent = new Intent(this, VipCardBindActivity.class);
                    intent.putParcelableArrayListExtra("cardList", carts);
                    intent.putExtra("mobile", originalMobile);
                    intent.putExtra("msgCode", etMsgCode.getText().toString());
                    startActivityForResult(intent, 1);
                    return;
                }
                // An empty mCardNo is sent as null; it is set only when exactly one card was found
                // or one was chosen.
                mPresenter.regAndLogin(new LoginAuthCodeModule(originalMobile, TextUtils.isEmpty(mCardNo) ? null : mCardNo, etMsgCode.getText().toString()), this);


                break;
            case R.id.tv_register_activity_getMsgCode:
                originalMobile = etPhone.getText().toString().replaceAll(" ", "");
                if (StringUtils.isEmpty(originalMobile)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!PatternUtil.isMobileNO(originalMobile)) {
                    showToast("手机号码不正确");
                    return;
                }
                // The fast-click and pending-code guards run after validation, so an invalid
                // number still gets its toast.
                if (fastClickAvoider.isFastClick()) {
                    return;
                }
                if (isWaitVerifyCodeReturn) {
                    return;
                }
                // Card state is reset before the new lookup so cards from a previous number cannot
                // carry over; the lookup runs alongside the captcha.
                if (Constants.isOpenCardBind()) {
                    HashMap<String, String> map = MapFactory.ofStringMap();
                    map.put("mobile", originalMobile);
                    carts = null;
                    mCardNo = null;
                    btNext.setTag(null);
                    cardPresenter.getVipCardList(map);
                }
                BlockPuzzleDialog dialog = new BlockPuzzleDialog(this, this);
                dialog.show();
                // The SMS request goes out only after the puzzle succeeds; the captcha result is
                // stored and passed along with the number.
                dialog.setOnBlockPuzzleListener(captchaBean -> {
                    mCaptchaBean = captchaBean;
                    getMsgCodePresenter.getMsgCode(originalMobile, 2, captchaBean, this);

                });

                break;
            case R.id.tv_login_activity_private://隐私政策
                presenter .startPage(Constants.USER_DETAIL_INTIMATE);
                break;
            case R.id.tv_login_activity_member://会员协议
                presenter .startPage(Constants.USER_DETAIL);
                break;
            default:
                break;
        }
    }


    /**
     * True from a successful SMS reply until the timer's end callback, blocking new requests and
     * the get-code enable logic.
     */
    private boolean isWaitVerifyCodeReturn = false;

    @Override
    public void startTimerTvColor() {
        tvGetMsgCode.setEnabled(false);
        tvGetMsgCode.setBackgroundResource(R.drawable.bg_round_gray_e0);
        tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void endTimerTvColor() {
        // Clears the pending flag so the next edit or tap can request a code again.
        isWaitVerifyCodeReturn = false;
        tvGetMsgCode.setEnabled(true);
        tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so the timer cannot update the view or call back after the activity is
        // destroyed.
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
    }

    /*展示loading 进度条*/
    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    /*loading 进度条消失*/
    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    /*错误信息*/
    @Override
    public void onError(String message) {
        // Loading is hidden here as well, and the message is written only when the bound view is
        // non-null.
        hintLoading();
        if (tvErrMsg != null) {
            tvErrMsg.setText(message);
        }
    }

    /*注册成功并登录*/
    @Override
    public void onRegAndLoginSuccess(LoginResult result) {
        // A null result is ignored; otherwise the session is stored before the customer id is
        // read.
        if (result == null) return;
        BPSDK.getInstance().track(this, "register_success_count");
        LoginManager.getInstance().loginIn(result);
        customerId = result.getCustomerInfo().getCustomerId();
        if (!TextUtils.isEmpty(Constants.getSharUsreId())) {
            // Sent only when a sharer id is stored, with customerId converted to a string by
            // concatenation.
            sharUserPresenter.userRegisterSharing(Constants.getSharUsreId(), "" + customerId);
        }
        startActivity(new Intent(this, MainActivity.class), true);

    }


    /*验证码返回*/
    @Override
    public void smsCodeSuccess(SMSBean msgCode) {
        // The server message is shown whatever the code; only code 0 sets the pending flag and
        // starts the countdown.
        ToastCenter.init().showCenter(msgCode.getMessage());
        if (msgCode.getCode() == 0) {
            isWaitVerifyCodeReturn = true;
            mCountTimer = new CountTimer(tvGetMsgCode);
            mCountTimer.setBackgroundColor(true);
            mCountTimer.setBacllkCountTimer(this);
            mCountTimer.start();
        }
    }


    private SMSBody.CaptchaBean mCaptchaBean;
    private String originalMobile = "";
    private String mCardNo;
    private ShareUserPresenter sharUserPresenter;

    @Override
    public void onCardListSuccess(ArrayList<VipCardBean> carts) {
        // Several cards enable the chooser path, and one card becomes mCardNo. Null or empty lists
        // leave the state reset by the get-code tap, so next registers without a card.
        if (carts != null) {
            if (carts.size() > 1) {
                this.carts = carts;
                btNext.setTag(1);
            } else if (carts.size() == 1) {
                mCardNo = carts.get(0).getCardNo();
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted if data carries a non-empty cardNo. The login is then
        // retried with the stored number and the current SMS code field.
        if (requestCode == 1 && data != null) {
            String cardNo = data.getStringExtra("cardNo");
            if (!TextUtils.isEmpty(cardNo)) {
                BPSDK.getInstance().track(this, "add_psw_view");
                mCardNo = cardNo;
                mPresenter.regAndLogin(new LoginAuthCodeModule(originalMobile, TextUtils.isEmpty(mCardNo) ? null : mCardNo, etMsgCode.getText().toString()), this);
            }

        }


    }

    /**
     * The sharing reply is ignored.
     */
    @Override
    public void shareUser(Boolean success) {

    }
}
