/*
 * Collects a payment password in one EditText. Once the text reaches exactly PWD_LENGTH
 * characters, it hands the password to the listener and dismisses the window. The dismiss listener
 * empties the field and calls lightOff with 1.0f, pairing the lightOff call in showAtLocation, so
 * every opening starts with a blank field.
 */
package app.zalletix.view.customeview.pop;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BasePopupWindow;

/**
 * 支付密码输入: 输满 6 位数字后回调密码并关闭，"×"关闭。
 */
public class PwdPayPopupWindow extends BasePopupWindow {

    private static final int PWD_LENGTH = 6;

    private EditText etPwd;
    private OnPwdInputListener listener;

    public PwdPayPopupWindow(Context context, int animStyle) {
        super(context, R.layout.pop_pwd_pay, animStyle);
    }

    @Override
    public void initView() {
        etPwd = mContentView.findViewById(R.id.et_pwd_pay);
    }

    @Override
    public void initListener() {
        mContentView.findViewById(R.id.tv_pwd_pay_close).setOnClickListener(v -> dismiss());
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only on an exact length of 6: shorter text waits, and an edit that jumps
                // from under 6 to more than 6 characters at once does not trigger it.
                if (s.length() == PWD_LENGTH) {
                    // The text is copied before dismiss() because the dismiss listener clears
                    // etPwd; that clear re-enters this method with length 0, which does nothing.
                    String pwd = s.toString();
                    dismiss();
                    if (listener != null) {
                        listener.onPwdInput(pwd);
                    }
                }
            }
        });
        setOnDismissListener(() -> {
            etPwd.setText("");
            if (mContext instanceof Activity) {
                lightOff((Activity) mContext, 1.0f);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mContext instanceof Activity) {
            lightOff((Activity) mContext);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    public void setOnPwdInputListener(OnPwdInputListener listener) {
        this.listener = listener;
    }

    public interface OnPwdInputListener {
        void onPwdInput(String pwd);
    }
}
