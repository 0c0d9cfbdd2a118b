/*
 * Binds the title, the TimeView, the enclosing ConstraintLayout and the background image of the
 * countdown row into its holder's fields. The constructor performs every lookup once against the
 * row's root view. unbind nulls the same four fields, and it may run only once because the holder
 * reference is cleared on the first call.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.view.customeview.TimeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CountDownTimerAdapter$CountDownTimerViewHolder_ViewBinding implements Unbinder {
    private CountDownTimerAdapter.CountDownTimerViewHolder target;

    @UiThread
    public CountDownTimerAdapter$CountDownTimerViewHolder_ViewBinding(CountDownTimerAdapter.CountDownTimerViewHolder target, View source) {
        this.target = target;

        // A required lookup throws as soon as the binding is built if its id is absent or the view
        // found has another class, so the layout and the holder must stay in step.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TimeView.class);
        target.item = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.item, "field 'item'", ConstraintLayout.class);
        target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    }

    @Override
    public void unbind() {
        CountDownTimerAdapter.CountDownTimerViewHolder target = this.target;
        // A repeated unbind finds no target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.timer = null;
        target.item = null;
        target.bg = null;
    }
}
