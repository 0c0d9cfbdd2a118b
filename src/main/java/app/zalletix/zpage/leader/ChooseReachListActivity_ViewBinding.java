/*
 * Binds ChooseReachListActivity's recycler view, title text and search box fields to views found
 * under a root view, and clears them on unbind. The one-argument constructor uses the activity
 * window's decor view as the root. Every lookup is required, so a missing view or a view of the
 * wrong type throws when binding, with the field name in the message.
 */
package app.zalletix.zpage.leader;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.view.controls.SeachEditView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class ChooseReachListActivity_ViewBinding implements Unbinder {
  private ChooseReachListActivity target;

  @UiThread
  public ChooseReachListActivity_ViewBinding(ChooseReachListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseReachListActivity_ViewBinding(ChooseReachListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_search, "field 'et_search'", SeachEditView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseReachListActivity target = this.target;
    // Unbinding works only once: target is nulled below, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.recyclerView = null;
    target.tv_title = null;
    target.et_search = null;
  }
}
