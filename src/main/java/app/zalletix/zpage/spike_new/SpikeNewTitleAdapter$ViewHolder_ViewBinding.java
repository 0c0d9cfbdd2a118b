/*
 * Fills the title holder's spikeTime and spikeTip fields from its item view, throwing if either
 * required view is missing or is not a TextView. unbind nulls both fields, and a second unbind
 * throws because target is cleared on the first call.
 */
package app.zalletix.zpage.spike_new;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeNewTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SpikeNewTitleAdapter.ViewHolder target;

    public SpikeNewTitleAdapter$ViewHolder_ViewBinding(SpikeNewTitleAdapter.ViewHolder target,
                                                       View source) {
        this.target = target;

        target.spikeTime = Utils.findRequiredViewAsType(source, R.id.spikeTime, "field 'spikeTime'", TextView.class);
        target.spikeTip = Utils.findRequiredViewAsType(source, R.id.spikeTip, "field 'spikeTip'", TextView.class);
    }

    @Override
    public void unbind() {
        SpikeNewTitleAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spikeTime = null;
        target.spikeTip = null;
    }
}
