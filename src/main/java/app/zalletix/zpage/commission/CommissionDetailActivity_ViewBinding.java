/*
 * ButterKnife view binding for CommissionDetailActivity. The constructor finds the search box, the
 * list and the title by id and stores them in the activity's fields; unbind sets those fields back
 * to null. The one-argument constructor searches from the window's decor view, so the activity's
 * content must already be set when it runs.
 */
package app.zalletix.zpage.commission;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.controls.SeachEditView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommissionDetailActivity_ViewBinding implements Unbinder {
  private CommissionDetailActivity target;

  @UiThread
  public CommissionDetailActivity_ViewBinding(CommissionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionDetailActivity_ViewBinding(CommissionDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has a
    // different type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", SeachEditView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionDetailActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mRecyclerView = null;
    target.tvTitle = null;
  }
}
