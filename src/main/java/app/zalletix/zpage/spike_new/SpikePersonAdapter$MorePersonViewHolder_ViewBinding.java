package app.zalletix.zpage.spike_new;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.eldatix.hongtong.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the container and tip text of the closing "more" item. item is looked up in the imported R
 * class and moreTip in app.zalletix.R, matching the holder's annotations.
 */
public class SpikePersonAdapter$MorePersonViewHolder_ViewBinding implements Unbinder {
    private SpikePersonAdapter.MorePersonViewHolder target;

    public SpikePersonAdapter$MorePersonViewHolder_ViewBinding(
            SpikePersonAdapter.MorePersonViewHolder target, View source) {
        this.target = target;

        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", ConstraintLayout.class);
        target.moreTip = Utils.findRequiredViewAsType(source, app.zalletix.R.id.moreTip, "field 'moreTip'", TextView.class);
    }

    @Override
    public void unbind() {
        SpikePersonAdapter.MorePersonViewHolder target = this.target;
        // Unbinding clears both fields and may run only once. A second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item = null;
        target.moreTip = null;
    }
}
