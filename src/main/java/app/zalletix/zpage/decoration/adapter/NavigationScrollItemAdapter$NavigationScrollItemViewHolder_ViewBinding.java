/*
 * Connects a NavigationScrollItemViewHolder to the views of one item layout. The constructor looks
 * up three views by id in the source view and stores them in the holder's fields, and unbind sets
 * those fields back to null. The binder keeps the holder in its own target field until unbind
 * runs, so it can be unbound only once.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NavigationScrollItemAdapter$NavigationScrollItemViewHolder_ViewBinding implements Unbinder {
  private NavigationScrollItemAdapter.NavigationScrollItemViewHolder target;

  @UiThread
  public NavigationScrollItemAdapter$NavigationScrollItemViewHolder_ViewBinding(NavigationScrollItemAdapter.NavigationScrollItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted field name is used in that error text.
    target.navigationImage = Utils.findRequiredViewAsType(source, R.id.navigationImage, "field 'navigationImage'", ImageView.class);
    target.navigationName = Utils.findRequiredViewAsType(source, R.id.navigationName, "field 'navigationName'", TextView.class);
    target.navigationParent = Utils.findRequiredViewAsType(source, R.id.navigationParent, "field 'navigationParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationScrollItemAdapter.NavigationScrollItemViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationImage = null;
    target.navigationName = null;
    target.navigationParent = null;
  }
}
