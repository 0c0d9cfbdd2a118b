/*
 * Butter Knife binding for BindBankCardActivity: the constructor looks up seven views, among them
 * the bank-name row, three text inputs, the bank label and the submit button, and stores them on
 * the activity; unbind() sets them back to null. It may be unbound only once, and the one-argument
 * form needs the content view set.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class BindBankCardActivity_ViewBinding implements Unbinder {
    private BindBankCardActivity target;

    public BindBankCardActivity_ViewBinding(BindBankCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindBankCardActivity_ViewBinding(BindBankCardActivity target, View source) {
        this.target = target;

        // Only this title id is taken from the imported io.rong.imkit.R; every other id is
        // qualified with app.zalletix.R.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rl_bank_name = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rl_bank_name, "field 'rl_bank_name'", RelativeLayout.class);
        target.et_cardNo = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_cardNo, "field 'et_cardNo'", EditText.class);
        target.et_bankRealName = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_bankRealName, "field 'et_bankRealName'", EditText.class);
        target.et_openingBankName = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_openingBankName, "field 'et_openingBankName'", EditText.class);
        // The field et_bank is typed as a plain TextView and bound to the id tv_bank, so the
        // activity can only use TextView methods on it.
        target.et_bank = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_bank, "field 'et_bank'", TextView.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, app.zalletix.R.id.btn_submit, "field 'btn_submit'", Button.class);
    }

    @Override
    public void unbind() {
        // Nulling target before clearing fields makes repeated unbind calls throw rather than
        // clear the fields twice.
        BindBankCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tv_title = null;


        target.rl_bank_name = null;


        target.et_cardNo = null;


        target.et_bankRealName = null;


        target.et_openingBankName = null;


        target.et_bank = null;


        target.btn_submit = null;
    }
}
