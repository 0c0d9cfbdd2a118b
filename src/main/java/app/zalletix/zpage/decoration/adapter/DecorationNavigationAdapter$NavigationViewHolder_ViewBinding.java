/*
 * Connects NavigationViewHolder to the icon, name and container views of one navigation entry. The
 * constructor looks up each view by id in the inflated entry and stores it in the holder. It fails
 * with an exception that names the field if a view is absent or of another type. unbind clears the
 * fields again.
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

public class DecorationNavigationAdapter$NavigationViewHolder_ViewBinding implements Unbinder {
  private DecorationNavigationAdapter.NavigationViewHolder target;

  @UiThread
  public DecorationNavigationAdapter$NavigationViewHolder_ViewBinding(
      DecorationNavigationAdapter.NavigationViewHolder target, View source) {
    this.target = target;

    target.navigationImage = Utils.findRequiredViewAsType(source, R.id.navigationImage, "field 'navigationImage'", ImageView.class);
    target.navigationName = Utils.findRequiredViewAsType(source, R.id.navigationName, "field 'navigationName'", TextView.class);
    target.navigationParent = Utils.findRequiredViewAsType(source, R.id.navigationParent, "field 'navigationParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationNavigationAdapter.NavigationViewHolder target = this.target;
    // Unbinding twice throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationImage = null;
    target.navigationName = null;
    target.navigationParent = null;
  }
}
