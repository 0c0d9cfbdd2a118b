/*
 * Binds the ImageView with id iv_img of a NewUserAdapter row into its iv field and nulls it on
 * unbind. The lookup throws if the view is missing or is not an ImageView, and a second unbind
 * throws.
 */
package app.zalletix.dialog.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewUserAdapter.ViewHolder target;

  @UiThread
  public NewUserAdapter$ViewHolder_ViewBinding(NewUserAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
