/*
 * Bottom-aligned message input for the live room. The dialog window is made transparent,
 * title-less, bottom-aligned and full width, and it asks for the keyboard to open. The send button
 * passes trimmed, non-empty text to the listener set through setOnSendMsgListener, then clears the
 * field and dismisses. If no listener is set, sending still clears the field and closes the
 * dialog.
 */
package app.zalletix.zpage.live.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 直播间发消息: 底部输入框，点"发送"把非空内容交给监听并关闭。
 */
public class SendMsgDialog extends DialogFragment {

    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.btn_send)
    Button mBtnsend;

    private Unbinder unbinder;
    private OnSendMsgListener listener;

    public static SendMsgDialog newInstance() {
        return new SendMsgDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bottom dialog style must be set here, before the dialog is created, or it does not
        // take effect.
        setStyle(STYLE_NORMAL, R.style.dialog_bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // Asks for the soft keyboard to open with the dialog so the user can type at once.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return inflater.inflate(R.layout.dialog_send_msg, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mBtnsend.setOnClickListener(v -> {
            // Trimming turns whitespace-only input such as "   " into an empty string, which is
            // rejected with a toast and leaves the dialog open.
            String text = mEtInput.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastCenter.init().showCenter("请输入内容");
                return;
            }
            // With no listener the text goes nowhere, but the field is still cleared and the
            // dialog closed.
            if (listener != null) listener.onSendMsg(text);
            mEtInput.setText("");
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // This runs on every start, so the panel spans the full screen width and is only as
            // tall as its content.
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if the view was never bound; unbinding drops the references to mEtInput
        // and mBtnsend.
        if (unbinder != null) unbinder.unbind();
    }

    public void setOnSendMsgListener(OnSendMsgListener listener) {
        this.listener = listener;
    }

    public interface OnSendMsgListener {
        void onSendMsg(String text);
    }
}
