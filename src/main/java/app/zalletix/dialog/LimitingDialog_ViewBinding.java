/*
 * Wires the close button of a LimitingDialog by finding a TextView in a view tree and storing it
 * in the dialog's btn_close field. unbind clears that field again, and a second unbind is
 * rejected.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LimitingDialog_ViewBinding implements Unbinder {
    private LimitingDialog target;

    @UiThread
    public LimitingDialog_ViewBinding(LimitingDialog target) {
        // With no source view given, the dialog window's decor view is searched, so the dialog's
        // window must already exist here.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LimitingDialog_ViewBinding(LimitingDialog target, View source) {
        this.target = target;

        target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LimitingDialog target = this.target;
        // The target doubles as a used-once flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_close = null;
    }
}
