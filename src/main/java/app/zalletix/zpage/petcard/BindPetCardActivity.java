/*
 * Lets the user enter a card number and password and bind the card. One TextWatcher on both fields
 * enables the bind button only when both trimmed values are non-empty. Tapping the button checks
 * the values again and shows a toast for a missing one; otherwise it calls the presenter. The
 * presenter reports back through the contract: bindSuccess opens the result page and finishes this
 * screen, and onError hides loading and toasts the message.
 */
package app.zalletix.zpage.petcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.event.AppEventBus;
import app.zalletix.common.event.EventBusCode;
import app.zalletix.zpage.petcard.contact.BindPetCardContact;
import app.zalletix.zpage.petcard.presenter.BindPetCardPresenter;

import butterknife.BindView;
import butterknife.OnClick;

/*绑定宠物卡界面
* */
public class BindPetCardActivity extends BaseActivity implements BindPetCardContact.View {
    /**
     * Created in initView, so it is null until initView has run.
     */
    BindPetCardPresenter mPresenter;
    @BindView(R.id.et_bind_petcard_code)
    EditText etBindPetcardCode;
    @BindView(R.id.et_bind_petcard_password)
    EditText etBindPetcardPassword;
    @BindView(R.id.btn_bind_petcard)
    TextView btnBindPetcard;
    @BindView(app.eldatix.hongtong.R.id.iv_share)
    ImageView ivShare;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;

    /**
     * Uses a plain intent with no extras, since the screen reads no input from its caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BindPetCardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the content layout and the title layout to BaseActivity's two-layout overload.
        onCreate(savedInstanceState, R.layout.activity_bindvaluecard, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("绑定储值卡");
        ivShare.setVisibility(View.GONE);

        mPresenter = new BindPetCardPresenter(this);
        // One watcher serves both fields, and afterTextChanged reads both on every change.
        // Example: code "123" with password "  " trims the password to empty, so the button stays
        // disabled. Until either field is edited, the button keeps the state set in the layout.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = etBindPetcardCode.getText().toString().trim();
                String password = etBindPetcardPassword.getText().toString().trim();
                btnBindPetcard.setEnabled(!TextUtils.isEmpty(code) && !TextUtils.isEmpty(password));
            }
        };
        etBindPetcardPassword.addTextChangedListener(textWatcher);
        etBindPetcardCode.addTextChangedListener(textWatcher);

    }

    @Override
    public void bindSuccess() {
        // Posts REFRESH_PETCARD to subscribers before opening the result page and closing this one.
        AppEventBus.getInstance().post(EventBusCode.REFRESH_PETCARD);
        BindPetCardSuccessActivity.start(this);
        finishAnimation();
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
        // Hides loading before showing the message, so a failed request does not leave the loading
        // indicator up.
        hintLoadingDialog();
        ToastCenter.init().showCenter(msg);
    }

    /**
     * Both ids reach this method through the binding's debouncing click listeners.
     */
    @OnClick({R.id.ibt_back, R.id.btn_bind_petcard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.btn_bind_petcard:
                checkInputInfo();
                break;
        }
    }

    /**
     * Checks the fields again on the click. The card number is checked first, so with both fields
     * empty only the number toast appears. When both pass, the trimmed values go to the presenter.
     */
    private void checkInputInfo() {

        String code = etBindPetcardCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastCenter.init().showCenter("请输入卡号");
            return;
        }
        String psd = etBindPetcardPassword.getText().toString().trim();
        if (TextUtils.isEmpty(psd)) {
            ToastCenter.init().showCenter("请输入卡密");
            return;
        }
        mPresenter.bindPetCard(code, psd);
    }
}
