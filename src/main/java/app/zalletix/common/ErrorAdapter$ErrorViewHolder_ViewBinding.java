/*
 * Connects the five view fields of an ErrorAdapter.ErrorViewHolder to views found by id in its
 * item view, and sets them back to null on unbind. ButterKnife.bind in the holder's constructor
 * creates this object.
 */
package app.zalletix.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ErrorAdapter$ErrorViewHolder_ViewBinding implements Unbinder {
    private ErrorAdapter.ErrorViewHolder target;

    @UiThread
    public ErrorAdapter$ErrorViewHolder_ViewBinding(ErrorAdapter.ErrorViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source view or the view is not of the
        // expected class, so the layout has to contain all five views.
        target.errorImage = Utils.findRequiredViewAsType(source, R.id.errorImage, "field 'errorImage'", ImageView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.loadingTip = Utils.findRequiredViewAsType(source, R.id.loadingTip, "field 'loadingTip'", TextView.class);
        target.reLoad = Utils.findRequiredViewAsType(source, R.id.reLoad, "field 'reLoad'", LinearLayout.class);
        target.errorContent = Utils.findRequiredViewAsType(source, R.id.errorContent, "field 'errorContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ErrorAdapter.ErrorViewHolder target = this.target;
        // Bindings can be cleared only once; a second unbind() call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorImage = null;
        target.loading = null;
        target.loadingTip = null;
        target.reLoad = null;
        target.errorContent = null;
    }
}
