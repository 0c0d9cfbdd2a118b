/*
 * Asks the user to confirm unbinding a pet card. The constructor inflates the layout at full width
 * and then calls init, which finds the views, puts the card number in the title, dismisses the
 * dialog on cancel and passes the unbind tap to a registered listener. The listener is set after
 * construction, and until it is set the unbind tap does nothing. The unbind button does not close
 * the dialog, so the caller decides when to dismiss it.
 */
package app.zalletix.zpage.petcard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

public class UnbindCardDialog extends BaseDialog {
    private TextView tvTitle;
    private TextView tvContent;
    private Button btn_cancel;
    private Button btn_unbind;

    private Context activity;
    private String mCardNo;

    /**
     * Returns the same dialog the constructor builds for this card number.
     */
    public static UnbindCardDialog newInstance(Context context, String cardNo) {
        Bundle bundle = new Bundle();
        bundle.putString("cardNo", cardNo);
        return new UnbindCardDialog(context, cardNo);
    }

    public UnbindCardDialog(Context context, String cardNo) {
        super(context);
        this.activity = context;
        this.mCardNo = cardNo;
        // The content view must be set before init, because init's findViewById calls read from
        // it.
        this.contentView(R.layout.dialog_unbindcard);
        this.layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        init();
    }

    public void init() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_unbind = findViewById(R.id.btn_unbind);

        tvTitle.setText("卡号:" + mCardNo);

        btn_cancel.setOnClickListener(view -> dismiss());

        // The tap is only forwarded, so the dialog stays open until the listener or the cancel
        // button dismisses it.
        btn_unbind.setOnClickListener(view -> {
            if (mlistener != null) {
                mlistener.onUnbindClick();
            }
        });
    }

    private onUnbindClickListener mlistener;

    public void setonUnbindClickListener(onUnbindClickListener onUnbindClickListener) {
        this.mlistener = onUnbindClickListener;
    }

    public interface onUnbindClickListener {
        void onUnbindClick();
    }
}
