/*
 * Butter Knife binding that fills BindWxActivity's title, two input fields and submit button from
 * a source view and nulls them in unbind(). It uses the same input and button ids as the Alipay
 * screen, so both layouts must declare them.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class BindWxActivity_ViewBinding implements Unbinder {
    private BindWxActivity target;

    public BindWxActivity_ViewBinding(BindWxActivity target) {
        // Passes the window's decor view as the search root, which holds the layout only once
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public BindWxActivity_ViewBinding(BindWxActivity target, View source) {
        this.target = target;

        // tv_title comes from io.rong.imkit.R, the rest from app.zalletix.R; a missing view
        // throws immediately.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.et_realName = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_realName, "field 'et_realName'", EditText.class);
        target.et_account = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_account, "field 'et_account'", EditText.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, app.zalletix.R.id.btn_submit, "field 'btn_submit'", Button.class);
    }

    @Override
    public void unbind() {
        // target is cleared first so a second unbind throws IllegalStateException; the activity's
        // fields then drop their views.
        BindWxActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tv_title = null;


        target.et_realName = null;


        target.et_account = null;


        target.btn_submit = null;
    }
}
