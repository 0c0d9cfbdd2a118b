/*
 * Implements the second step of changing a phone number. The user enters a new phone, and the
 * server must report it as unregistered before a code is sent after a block-puzzle check. The
 * phone is then bound with the typed code. dealData must run after construction to create the code
 * presenter and set the click handlers. A successful bind swaps the form for the finished panel,
 * retitles the screen and writes the new phone into the cached account and user info. Unlike step
 * one, detaching only pauses the countdown, which restarts on reattach while a code is awaited.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.MatchedStoreInfoHelper;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.controls.SeparatorPhoneEditView;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.zalletix.zpage.me.activity.AlterPhoneActivity;
import app.draleria.bussinessutils.utils.CountTimer;
import app.draleria.bussinessutils.utils.PatternUtil;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.google.gson.Gson;

import java.util.HashMap;

public class AlterStepTwoLayout extends FrameLayout implements GetMsgCodeView, CountTimer.OnBacllkCountTimer {

    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.et_login_activity_phone)
    SeparatorPhoneEditView etPhone;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.et_login_activity_msgCode)
    EditText editText;

    /**
     * True from a successful code request until the countdown ends; it keeps send disabled in
     * afterTextChanged and decides whether onAttachedToWindow restarts the timer.
     */
    private boolean isWaitVerifyCodeReturn = false;
    private CountTimer mCountTimer;
    GetMsgCodePresenter getMsgCodePresenter;

    public AlterStepTwoLayout(Context context) {
        super(context);
        init();
    }

    public AlterStepTwoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlterStepTwoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_alter_step_two, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * llFinish is the panel shown after binding succeeds, when layout is hidden. It is a different
     * view from the bound tvFinish field, which is the button.
     */
    public void dealData(AlterPhoneActivity activity, LinearLayout layout, LinearLayout llFinish, TextView alterTitle) {
        getMsgCodePresenter = new GetMsgCodePresenter(this);
        tvSend.setOnClickListener(v -> {
            // dealPhone shows its own message and returns null for an empty or invalid number, so
            // returning here leaves nothing else to do.
            String phone = dealPhone();
            if (StringUtils.isEmpty(phone)) return;
            // The server is asked whether the phone is already taken for the current channel; only
            // a false answer goes on to the puzzle and the code request with type 1.
            NetFactory.SERVICE_API.getByPhone(phone, MatchedStoreInfoHelper.Companion.getINSTANCE().getChannelId()).subscribe(new SuccessObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (!aBoolean) {
                      // 发送验证码
                        BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog(activity, activity);
                        blockPuzzleDialog.show();
                        blockPuzzleDialog.setOnBlockPuzzleListener(result -> getMsgCodePresenter.getMsgCode(phone, 1, result, activity));
                    } else {
                        ToastCenter.init().showCenter("该手机号已注册，请重新输入");
                    }
                }
            });
        });
        this.tvFinish.setOnClickListener(v -> {
            String phone = dealPhone();
            // The phone is validated again at bind time, because it may have changed since the
            // code was sent.
            if (phone == null) return;
            HashMap<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("verificationCode", editText.getText().toString());
            map.put("channelId", Constants.getChannelId());
            // This call goes through SERVICE_API_2 and, unlike step one, checks the result code
            // itself: "0" means bound, and any other code shows the server message in tvError.
            NetFactory.SERVICE_API_2.bindPhone(map).subscribe(new SuccessObserver<BaseResultEntity<String>>() {

                @Override
                public void onSuccess(BaseResultEntity<String> result) {
                    if ("0".equals(result.getCode())) {
                        tvError.setVisibility(View.INVISIBLE);
                        layout.setVisibility(GONE);
                        llFinish.setVisibility(VISIBLE);
                        alterTitle.setText("绑定成功");
                        // 同步本地缓存的账号和用户信息，"我的"页显示新手机号
                        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
                        // With no cached user info the bind still shows as done on screen, but no
                        // local cache is updated.
                        if (userInfo != null) {
                            userInfo.setPhone(phone);
                            Constants.cacheAccountPhone(phone);
                            Constants.cacheInfo(new Gson().toJson(userInfo));
                        }
                    } else {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(result.getMsg());
                    }
                }
            });
        });
    }

    /**
     * Strips spaces, then returns the number only if it is non-empty and matches
     * PatternUtil.isMobileNO; otherwise a toast explains why and null is returned.
     */
    private String dealPhone() {
        String phone = etPhone.getText().toString().replaceAll(" ", "");
        if (StringUtils.isEmpty(phone)) {
            ToastCenter.init().showCenter("请输入手机号码");
            return null;
        }

        if (!PatternUtil.isMobileNO(phone)) {
            ToastCenter.init().showCenter("手机号码不正确");
            return null;
        }
        return phone;
    }

    /**
     * Bound to both inputs, so the send and finish states follow edits to either the phone or the
     * code.
     */
    @OnTextChanged(value = {R.id.et_login_activity_phone, R.id.et_login_activity_msgCode}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Send needs an 11-character phone after spaces are removed and no pending countdown; the
        // full format check only happens in dealPhone on tap.
        if (!StringUtils.isEmpty(etPhone.getText().toString()) && etPhone.getText().toString().replaceAll(" ", "").length() == 11 && !isWaitVerifyCodeReturn) {
            tvSend.setEnabled(true);
            tvSend.setBackgroundResource(R.drawable.bg_red_code);
            tvSend.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvSend.setEnabled(false);
            tvSend.setBackgroundResource(R.drawable.bg_round_gray_e0);
            tvSend.setTextColor(getResources().getColor(R.color.white));
        }

        // Finish only needs both fields to be non-empty; neither is validated here.
        if (!StringUtils.isEmpty(etPhone.getText().toString()) && !StringUtils.isEmpty(editText.getText().toString())) {
            tvFinish.setEnabled(true);
            tvFinish.setBackgroundResource(R.drawable.bg_round_main_color);

        } else {
            tvFinish.setEnabled(false);
            tvFinish.setBackgroundResource(R.drawable.bg_round_gray_e0);
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void smsCodeSuccess(SMSBean smsCode) {
        // Only code 0 starts the countdown; any other result just shows the server message.
        ToastCenter.init().showCenter(smsCode.getMessage());

        // 验证码获取成功,禁用获取验证码的按钮
        if (smsCode.getCode() == 0) {
            isWaitVerifyCodeReturn = true;
            // The timer drives tvSend and reports its start and end through startTimerTvColor and
            // endTimerTvColor.
            mCountTimer = new CountTimer(tvSend);
            mCountTimer.setBackgroundColor(true);
            mCountTimer.setBacllkCountTimer(this);
            mCountTimer.start();
        }
    }

    @Override
    public void startTimerTvColor() {
        tvSend.setEnabled(false);
        tvSend.setBackgroundResource(R.drawable.bg_round_gray_e0);
        tvSend.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void endTimerTvColor() {
        // Clearing the flag lets the next edit re-enable send, and stops onAttachedToWindow from
        // restarting the timer.
        isWaitVerifyCodeReturn = false;
        tvSend.setEnabled(true);
        tvSend.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A countdown stopped on detach starts again when the view is shown again.
        if (mCountTimer != null && isWaitVerifyCodeReturn) {
            mCountTimer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is cancelled but kept, so onAttachedToWindow can start it again;
        // isWaitVerifyCodeReturn stays true meanwhile.
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onError(String errorMsg) {


    }
}
