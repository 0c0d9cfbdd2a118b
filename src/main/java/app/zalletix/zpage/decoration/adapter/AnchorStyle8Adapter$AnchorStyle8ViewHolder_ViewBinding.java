/*
 * Binds the three child views of one anchor tab row into its holder's fields, and clears them
 * again. The constructor looks each view up by id under the row's root view. unbind nulls the same
 * fields, and it can run only once because it drops the holder reference on the first call.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AnchorStyle8Adapter$AnchorStyle8ViewHolder_ViewBinding implements Unbinder {
    private AnchorStyle8Adapter.AnchorStyle8ViewHolder target;

    @UiThread
    public AnchorStyle8Adapter$AnchorStyle8ViewHolder_ViewBinding(AnchorStyle8Adapter.AnchorStyle8ViewHolder target, View source) {
        this.target = target;

        // If an id is missing, or a typed lookup finds a view of another class, ButterKnife throws
        // while the binding is built, so the layout and the holder fields must agree.
        target.anchorPic = Utils.findRequiredViewAsType(source, R.id.anchorPic, "field 'anchorPic'", ImageView.class);
        target.anchorText = Utils.findRequiredViewAsType(source, R.id.anchorText, "field 'anchorText'", TextView.class);
        target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    }

    @Override
    public void unbind() {
        AnchorStyle8Adapter.AnchorStyle8ViewHolder target = this.target;
        // A second unbind finds the target already null and fails here instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.anchorPic = null;
        target.anchorText = null;
        target.bottomLine = null;
    }
}
