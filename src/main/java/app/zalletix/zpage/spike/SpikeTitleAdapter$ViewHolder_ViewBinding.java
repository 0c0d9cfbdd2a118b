/*
 * Binds the three views of a SpikeTitleAdapter.ViewHolder by id from its item view and clears them
 * on unbind. The constructor fills the fields. unbind works only once, because a second call finds
 * target already null and throws.
 */
package app.zalletix.zpage.spike;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpikeTitleAdapter.ViewHolder target;

  public SpikeTitleAdapter$ViewHolder_ViewBinding(SpikeTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.spikeTime = Utils.findRequiredViewAsType(source, R.id.spikeTime, "field 'spikeTime'", TextView.class);
    target.spikeTip = Utils.findRequiredViewAsType(source, R.id.spikeTip, "field 'spikeTip'", TextView.class);
    target.selectArrow = Utils.findRequiredViewAsType(source, R.id.selectArrow, "field 'selectArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpikeTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spikeTime = null;
    target.spikeTip = null;
    target.selectArrow = null;
  }
}
