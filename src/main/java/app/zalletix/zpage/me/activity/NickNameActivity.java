/*
 * Edits the user's nickname. initView prefills the field from the cached user info with the cursor
 * at the end. save trims and validates the name, keeps it in newNickName and sends it to
 * NickNamePresenter. On success, getNickNameView writes the name into the cached user info, stores
 * that back as JSON, and returns the name to the caller under "nick_name" with RESULT_OK.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.person.NickNameModule;
import app.zalletix.presenter.person.NickNamePresenter;
import app.zalletix.presenter.person.NickNameView;

import com.google.gson.Gson;

/**
 * 修改昵称，成功后以 "nick_name" 返回新昵称
 */
public class NickNameActivity extends BaseActivity implements NickNameView {

    /**
     * Compared with String.length() after trimming, which counts UTF-16 units: a character outside
     * the Basic Multilingual Plane counts as two, and 21 units are rejected.
     */
    private static final int MAX_LENGTH = 20;

    private EditText etNickName;
    private NickNamePresenter nickNamePresenter;
    /**
     * Holds the name that was actually submitted, so the success callback stores and returns that
     * value, not whatever the field holds by then.
     */
    private String newNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_nick_name, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("修改昵称");
        etNickName = findViewById(R.id.et_nick_name);
        Button btnSave = findViewById(R.id.bt_nick_name_save);
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickName())) {
            etNickName.setText(userInfo.getNickName());
            // Puts the cursor after the prefilled name so typing appends to it.
            etNickName.setSelection(etNickName.getText().length());
        }
        nickNamePresenter = new NickNamePresenter(this);
        getLifecycle().addObserver(nickNamePresenter);
        btnSave.setOnClickListener(v -> save());
    }

    private void save() {
        String nickName = etNickName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            showToast("昵称不能为空");
            return;
        }
        if (nickName.length() > MAX_LENGTH) {
            showToast("昵称不能超过" + MAX_LENGTH + "个字");
            return;
        }
        newNickName = nickName;
        nickNamePresenter.updateNickName(new NickNameModule(nickName));
    }

    @Override
    public void getNickNameView(String msg) {
        // 同步本地缓存的用户信息
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        // With no cached user the local cache is left alone, but the new name is still returned to
        // the caller.
        if (userInfo != null) {
            userInfo.setNickName(newNickName);
            // The whole updated bean is serialized with Gson and handed to Constants.cacheInfo.
            Constants.cacheInfo(new Gson().toJson(userInfo));
        }
        showToast("昵称修改成功");
        Intent data = new Intent();
        // Callers read the new name from this extra.
        data.putExtra("nick_name", newNickName);
        setResult(RESULT_OK, data);
        finish();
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
    }
}
