/*
 * Binds the image, the name and the clickable container of one navigation item holder by looking
 * each up by id in the item view, and releases all three on unbind.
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

public class NavigationAdapter$NavigationViewHolder_ViewBinding implements Unbinder {
  private NavigationAdapter.NavigationViewHolder target;

  @UiThread
  public NavigationAdapter$NavigationViewHolder_ViewBinding(
      NavigationAdapter.NavigationViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // a different type.
    target.navigationImage = Utils.findRequiredViewAsType(source, R.id.navigationImage, "field 'navigationImage'", ImageView.class);
    target.navigationName = Utils.findRequiredViewAsType(source, R.id.navigationName, "field 'navigationName'", TextView.class);
    target.navigationParent = Utils.findRequiredViewAsType(source, R.id.navigationParent, "field 'navigationParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationAdapter.NavigationViewHolder target = this.target;
    // Unbinding twice throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationImage = null;
    target.navigationName = null;
    target.navigationParent = null;
  }
}
