/*
 * Fills the activity's location label, list and title fields from a root view and nulls them again
 * on unbind. The one-argument constructor takes the window's decor view as that root, so the
 * content view must already be set.
 */
package app.zalletix.zpage.confirmorder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PickListActivity_ViewBinding implements Unbinder {
  private PickListActivity target;

  @UiThread
  public PickListActivity_ViewBinding(PickListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickListActivity_ViewBinding(PickListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so a
    // mismatched layout fails here rather than later.
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.location = null;
    target.recyclerView = null;
    target.tv_title = null;
  }
}
