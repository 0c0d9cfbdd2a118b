/*
 * Binds the resultText TextView of a ShareResultToast from a view the caller passes in, because
 * there is no window-based constructor here. unbind nulls the field and throws if it runs a second
 * time.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShareResultToast_ViewBinding implements Unbinder {
    private ShareResultToast target;

    @UiThread
    public ShareResultToast_ViewBinding(ShareResultToast target, View source) {
        this.target = target;

        target.resultText = Utils.findRequiredViewAsType(source, R.id.resultText, "field 'resultText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareResultToast target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field makes any later unbind hit the check above.
        this.target = null;

        target.resultText = null;
    }
}
