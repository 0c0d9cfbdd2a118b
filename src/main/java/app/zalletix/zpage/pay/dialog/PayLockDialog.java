/*
 * Shows a dialog with a caller-supplied message and two buttons. One button just closes the
 * dialog, and the other opens EditPayPasswordActivity and then closes it. The constructor sets the
 * layout and the size before init looks up views, so init depends on contentView having run first.
 */
package app.zalletix.zpage.pay.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.zpage.me.activity.EditPayPasswordActivity;
import app.draleria.bussinessutils.base.BaseDialog;

/**
 * 描述:支付密码锁定弹窗
 */
public class PayLockDialog extends BaseDialog {
    private Button btn_cancel;
    private Button btn_forget;
    private TextView tvContent;
    private String mContent;
    private Context activity;
    private onUnbindClickListener mlistener;

    /**
     * Same as calling the constructor directly with the same context and message.
     */
    public static PayLockDialog newInstance(Context activity, String mContent) {
        return new PayLockDialog(activity, mContent);
    }

    public PayLockDialog(Context activity, String content) {
        super(activity);
        this.activity = activity;
        this.mContent = content;
        contentView(R.layout.dialog_paylock);
        // The dialog spans the parent's width, and its height fits its content.
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        init();
    }

    /**
     * findViewById resolves against the layout set by contentView, so calling init before that
     * would find no views.
     */
    public void init() {
        tvContent = findViewById(R.id.tv_content);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_forget = findViewById(R.id.btn_forget);

        /**
         * 取消
         */
        btn_cancel.setOnClickListener(view -> dismiss());


        /**
         * 去修改
         */
        btn_forget.setOnClickListener(view -> {
            // The password screen is started before dismiss, using the dialog's own context.
            EditPayPasswordActivity.start(getContext());
            dismiss();
        });

        // A null message leaves the text view empty, because TextView treats null text as empty.
        tvContent.setText(mContent);
    }


    public void setonUnbindClickListener(onUnbindClickListener mlistener) {
        this.mlistener = mlistener;
    }

    public interface onUnbindClickListener {
        void onUnbindClick();
    }
}
