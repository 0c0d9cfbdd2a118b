/*
 * Implements the first step of changing a phone number. It shows the account's current phone,
 * sends a verification code to it after a block-puzzle check, and has the server confirm the typed
 * code. dealData must be called after construction, because it creates the code presenter and sets
 * both click handlers. A confirmed code hides this layout, shows the step-two layout and calls the
 * top bar's isNext(true).
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.zalletix.zpage.me.activity.AlterPhoneActivity;
import app.draleria.bussinessutils.utils.CountTimer;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;

/**
 * description: 老手机验证
 */
public class AlterStepOneLayout extends FrameLayout implements GetMsgCodeView, CountTimer.OnBacllkCountTimer {

    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.et_login_activity_msgCode)
    EditText editText;
    /**
     * True from a successful code request until the countdown ends; while it is true, text changes
     * keep the send button disabled.
     */
    private boolean isWaitVerifyCodeReturn = false;
    private CountTimer mCountTimer;
    private Context context;
    private GetMsgCodePresenter getMsgCodePresenter;
    private RxAppCompatActivity activity;

    public AlterStepOneLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AlterStepOneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AlterStepOneLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_alter_step_one, this, true);
        ButterKnife.bind(this, view);

        // The phone shown is parsed from the cached customer info JSON, so that cache must be
        // filled before this view is built.
        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        tvPhone.setText(customerInfoBean.getPhone());
    }

    /**
     * The two layouts and the top bar are passed in so that a confirmed code can switch steps from
     * here.
     */
    public void dealData(AlterPhoneActivity activity, AlterStepOneLayout alterStepOneLayout, AlterStepTwoLayout alterStepTwoLayout, AlterTopLayout top) {
        this.activity = activity;
        getMsgCodePresenter = new GetMsgCodePresenter(this);
        tvSend.setOnClickListener(v -> {
            // Each tap builds a new puzzle dialog; the code is requested only from its result
            // callback, with the shown phone and the fixed type 7.
            BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog(activity, activity);
            blockPuzzleDialog.show();
            blockPuzzleDialog.setOnBlockPuzzleListener(result ->getMsgCodePresenter.getMsgCode(tvPhone.getText().toString(), 7, result, activity));

        });
        tvNext.setOnClickListener(v -> {
            // The server checks the typed code against the shown phone; on failure its message
            // appears in tvError and onFail returns false.
            HashMap<String, Object> map = new HashMap<>();
            map.put("phone", tvPhone.getText().toString());
            map.put("verificationCode", editText.getText().toString());
            NetFactory.SERVICE_API.bindVerify(map).subscribe(new SuccessObserver<Boolean>() {
                @Override
                protected boolean onFail(String code, String message) {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(message);
                    return false;
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    tvError.setVisibility(View.INVISIBLE);
                    alterStepOneLayout.setVisibility(GONE);
                    alterStepTwoLayout.setVisibility(VISIBLE);
                    top.isNext(true);
                }
            });
        });
    }

    /**
     * 手机验证码
     */
    @OnTextChanged(value = R.id.et_login_activity_msgCode, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Runs only after edits to the code field. Send is enabled for an 11-character phone once
        // spaces are removed, and only while no countdown is waiting; a 13-character number with
        // two spaces strips to 11 and passes.
        if (!StringUtils.isEmpty(tvPhone.getText().toString()) && tvPhone.getText().toString().replaceAll(" ", "").length() == 11 && !isWaitVerifyCodeReturn) {
            tvSend.setEnabled(true);
            tvSend.setBackgroundResource(R.drawable.bg_red_code);
            tvSend.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvSend.setEnabled(false);
            tvSend.setBackgroundResource(R.drawable.bg_round_gray_e0);
            tvSend.setTextColor(getResources().getColor(R.color.white));
        }

        // Next only needs both texts to be non-empty; the code itself is judged by the server.
        if (!StringUtils.isEmpty(tvPhone.getText().toString()) && !StringUtils.isEmpty(editText.getText().toString())) {
            tvNext.setEnabled(true);
            tvNext.setBackgroundResource(R.drawable.bg_round_main_color);
        } else {
            tvNext.setEnabled(false);
            tvNext.setBackgroundResource(R.drawable.bg_round_gray_e0);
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
        // The server message is toasted in every case; only code 0 starts the countdown.
        ToastCenter.init().showCenter(smsCode.getMessage());

        // 验证码获取成功,禁用获取验证码的按钮
        if (smsCode.getCode() == 0) {
            isWaitVerifyCodeReturn = true;
            // A new timer is made for each successful request; it drives tvSend and reports back
            // through startTimerTvColor and endTimerTvColor.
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
        // Clearing the flag lets the next code edit re-enable send through afterTextChanged.
        isWaitVerifyCodeReturn = false;
        tvSend.setEnabled(true);
        tvSend.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onError(String errorMsg) {


    }

    /**
     * Stops and discards the countdown; a later call finds the timer null and does nothing, and
     * the wait flag is not cleared.
     */
    public void cancel() {
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling before super.onDetachedFromWindow stops the countdown from touching tvSend
        // once the view is off screen.
        cancel();
        super.onDetachedFromWindow();
    }
}
