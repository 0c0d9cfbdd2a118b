/*
 * Binds the shareItem TextView of a ShareAdapter row holder into its itemText field and nulls it
 * on unbind. The lookup throws if the id is missing or the view is not a TextView, and a second
 * unbind throws.
 */
package app.zalletix.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShareAdapter.ViewHolder target;

  @UiThread
  public ShareAdapter$ViewHolder_ViewBinding(ShareAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemText = Utils.findRequiredViewAsType(source, R.id.shareItem, "field 'itemText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemText = null;
  }
}
