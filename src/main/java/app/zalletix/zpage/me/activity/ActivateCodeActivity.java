/*
 * Lets the logged-in user activate platinum membership with an account and an activation code.
 * initView wires the OK button. check() rejects empty fields with a toast; otherwise activeVip is
 * sent with the cached customer id and both inputs. On success a second call fetches platinum
 * data, caches it through LoginManager and opens PlatinumActivity. Separately, OnTextChanged swaps
 * the OK button's background as the code field is edited, so its look tracks whether both fields
 * hold text.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.vip.ActivateVipPresenter;
import app.zalletix.remote.NetFactory;

import butterknife.BindView;
import butterknife.OnTextChanged;

public class ActivateCodeActivity extends BaseActivity {
    public final String TAG = "ActivateCodeActivity.class";

    @BindView(R.id.et__account)
    EditText et_account;

    @BindView(R.id.et_activecode)
    EditText et_activecode;

    @BindView(R.id.btn_ok)
    Button btn_ok;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private ActivateVipPresenter mActivateVipPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the content layout and the default title-bar layout to BaseActivity's
        // three-argument onCreate.
        onCreate(savedInstanceState, R.layout.activity_activate_code, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("激活白金会员");


        // The user info is read once during view setup, so every later click sends the customer id
        // captured here rather than one read at click time.
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        btn_ok.setOnClickListener(v -> {
            if (check()) {

                // The customer id goes out as a string, and account and code are sent exactly as
                // typed with no trimming, so a code of only spaces passes check() and reaches the
                // server.
                NetFactory.SERVICE_API.activeVip(
                        String.valueOf(userInfo.getCustomerId())
                        , et_account.getText().toString(),
                        et_activecode.getText().toString())
                        .subscribe(new SuccessObserver<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                ToastCenter.init().showCenter("激活成功");
                                // 取激活后的到期时间，更新缓存的会员信息后再打开白金会员页（getPlatinumDay）
                                NetFactory.SERVICE_API_2.getPlatinumDay().subscribe(new SuccessObserver<BaseResultEntity<String>>() {
                                    @Override
                                    public void onSuccess(BaseResultEntity<String> entity) {
                                        LoginManager.getInstance().cachePlatinum(entity.getData());
                                        startActivity(new Intent(ActivateCodeActivity.this, PlatinumActivity.class), true);
                                    }
                                });
                            }
                        });


            }
        });


    }

    /**
     * Checks the account first, so when both fields are empty only the account toast appears.
     * Returns true only when both fields contain at least one character.
     */
    private boolean check() {
        if (TextUtils.isEmpty(et_account.getText().toString())) {
            ToastCenter.init().showCenter("请输入账号");
            return false;
        }
        if (TextUtils.isEmpty(et_activecode.getText().toString())) {
            ToastCenter.init().showCenter("请输入激活码");
            return false;
        }
        return true;
    }

    /**
     * Runs after each edit of the code field only; account edits do not call it, so the button's
     * background reflects the account text as of the last code edit. Either field empty gives the
     * e0 background, both filled gives the f2 one. The button stays clickable in both cases;
     * check() is what blocks the request.
     */
    @OnTextChanged(value = R.id.et_activecode, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void OnTextChanged(Editable editable) {
        if (TextUtils.isEmpty(et_account.getText().toString())) {
            btn_ok.setBackgroundResource(R.drawable.bg_rd_e0_e0_22p);
            return;
        }
        if (TextUtils.isEmpty(editable.toString())) {
            btn_ok.setBackgroundResource(R.drawable.bg_rd_e0_e0_22p);
            return;
        }
        btn_ok.setBackgroundResource(R.drawable.bg_rd_f2_f2_22p);

    }

}
