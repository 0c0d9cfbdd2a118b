/*
 * Binds the single NavigationGridView of a NavigationScrollParentHolder. The constructor finds it
 * by id in the source view and stores it on the holder, and unbind sets the field back to null.
 * The binder forgets its holder on unbind, so a second call throws.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.customeview.NavigationGridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NavigationScrollParentAdapter$NavigationScrollParentHolder_ViewBinding implements Unbinder {
  private NavigationScrollParentAdapter.NavigationScrollParentHolder target;

  @UiThread
  public NavigationScrollParentAdapter$NavigationScrollParentHolder_ViewBinding(
      NavigationScrollParentAdapter.NavigationScrollParentHolder target, View source) {
    this.target = target;

    // Throws if navigationGridView is absent from source or is not a NavigationGridView.
    target.navigationGridView = Utils.findRequiredViewAsType(source, R.id.navigationGridView, "field 'navigationGridView'", NavigationGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationScrollParentAdapter.NavigationScrollParentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationGridView = null;
  }
}
