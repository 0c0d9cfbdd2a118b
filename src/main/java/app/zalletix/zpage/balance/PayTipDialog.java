/*
 * Small dialog built from the dialog_paytip layout, full width and as tall as its content, whose
 * tv_close view dismisses it. The constructor sets the content view before calling init, because
 * init looks up tv_close in that content.
 */
package app.zalletix.zpage.balance;

import android.content.Context;
import android.view.ViewGroup;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

public class PayTipDialog extends BaseDialog {

    public static PayTipDialog newInstance(Context context) {
        return new PayTipDialog(context);
    }

    public PayTipDialog(Context context) {
        super(context);
        contentView(R.layout.dialog_paytip);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        init();
    }


    public void init() {
        findViewById(app.eldatix.hongtong.R.id.tv_close).setOnClickListener(view -> dismiss());

    }
}
