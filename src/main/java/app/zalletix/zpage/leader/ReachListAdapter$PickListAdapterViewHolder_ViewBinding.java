/*
 * Binds the seven views of one store row to the fields of
 * ReachListAdapter.PickListAdapterViewHolder and clears them on unbind. ButterKnife.bind, called
 * in the holder's constructor, finds this class by the holder's binary name with _ViewBinding
 * appended, which is why its name contains the $ separator. Unlike the activity bindings, it
 * always needs the row's item view as the source.
 */
package app.zalletix.zpage.leader;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReachListAdapter$PickListAdapterViewHolder_ViewBinding implements Unbinder {
  private ReachListAdapter.PickListAdapterViewHolder target;

  public ReachListAdapter$PickListAdapterViewHolder_ViewBinding(
      ReachListAdapter.PickListAdapterViewHolder target, View source) {
    this.target = target;

    // Every lookup fails if item_pick_list lacks the id or the view has another type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", TextView.class);
    target.item_check = Utils.findRequiredViewAsType(source, R.id.item_check, "field 'item_check'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvCheck'", TextView.class);
  }

  @Override
  public void unbind() {
    ReachListAdapter.PickListAdapterViewHolder target = this.target;
    // A second unbind call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.address = null;
    target.distance = null;
    target.mark = null;
    target.item_check = null;
    target.root = null;
    target.tvCheck = null;
  }
}
