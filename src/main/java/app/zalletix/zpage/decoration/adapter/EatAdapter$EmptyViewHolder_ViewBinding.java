/*
 * Connects EatAdapter's EmptyViewHolder to the image, text and parent layout of the shared empty
 * placeholder. The constructor finds each view in the inflated placeholder by id and fails if one
 * is missing or of another type. unbind sets the three fields back to null.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.eldatix.hongtong.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EatAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private EatAdapter.EmptyViewHolder target;

  @UiThread
  public EatAdapter$EmptyViewHolder_ViewBinding(EatAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EatAdapter.EmptyViewHolder target = this.target;
    // Calling unbind a second time throws, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmpty = null;
    target.tvEmpty = null;
    target.parent = null;
  }
}
