/*
 * Looks up the inner horizontal list and its scroll indicator for a navigation scroll holder and
 * assigns them to the holder's fields. unbind clears both and can run only once.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.customeview.NavigationIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NavigationScrollAdapter$NavigationScrollHolder_ViewBinding implements Unbinder {
  private NavigationScrollAdapter.NavigationScrollHolder target;

  @UiThread
  public NavigationScrollAdapter$NavigationScrollHolder_ViewBinding(
      NavigationScrollAdapter.NavigationScrollHolder target, View source) {
    this.target = target;

    // Throws with the quoted field name if the view is absent or has another type.
    target.navigationRecyclerView = Utils.findRequiredViewAsType(source, R.id.navigationRecyclerView, "field 'navigationRecyclerView'", RecyclerView.class);
    target.navigationIndicator = Utils.findRequiredViewAsType(source, R.id.navigationIndicator, "field 'navigationIndicator'", NavigationIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationScrollAdapter.NavigationScrollHolder target = this.target;
    // A second unbind finds a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationRecyclerView = null;
    target.navigationIndicator = null;
  }
}
