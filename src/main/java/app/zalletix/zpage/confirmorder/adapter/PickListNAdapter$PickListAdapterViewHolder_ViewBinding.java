/*
 * Binds and releases the seven views of one pick-list row holder. The constructor looks up each
 * view by id in the row and stores it on the holder's fields. unbind clears those fields and the
 * stored target, so it can succeed only once for each binding.
 */
package app.zalletix.zpage.confirmorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PickListNAdapter$PickListAdapterViewHolder_ViewBinding implements Unbinder {
  private PickListNAdapter.PickListAdapterViewHolder target;

  public PickListNAdapter$PickListAdapterViewHolder_ViewBinding(PickListNAdapter.PickListAdapterViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // class, and the quoted text names the field in that error.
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
    PickListNAdapter.PickListAdapterViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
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
