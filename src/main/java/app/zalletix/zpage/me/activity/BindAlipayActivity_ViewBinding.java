/*
 * Butter Knife binding that gives BindAlipayActivity its title, two input fields and submit button
 * from a source view, and releases them in unbind(). The one-argument form searches the decor
 * view, so it needs setContentView to have run first.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
    private BindAlipayActivity target;

    public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
        // Delegates to the two-argument constructor with the window's decor view as the root
        // searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public BindAlipayActivity_ViewBinding(BindAlipayActivity target, View source) {
        this.target = target;

        // tv_title uses io.rong.imkit.R ids, the others app.zalletix.R; any missing view throws
        // at once.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.et_realName = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_realName, "field 'et_realName'", EditText.class);
        target.et_account = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_account, "field 'et_account'", EditText.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, app.zalletix.R.id.btn_submit, "field 'btn_submit'", Button.class);
    }

    @Override
    public void unbind() {
        // Clearing target first means any later unbind throws IllegalStateException; the
        // activity's fields then no longer hold the views.
        BindAlipayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tv_title = null;


        target.et_realName = null;


        target.et_account = null;


        target.btn_submit = null;
    }
}
