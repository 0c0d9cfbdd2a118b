/*
 * ButterKnife view binding for SaleDetailActivity. The constructor finds the title, the list, the
 * search box and the filter text by id and stores them in the activity's fields; unbind sets them
 * back to null. The one-argument constructor searches from the window's decor view, so the content
 * must already be set.
 */
package app.zalletix.zpage.commission;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.view.controls.SeachEditView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class SaleDetailActivity_ViewBinding implements Unbinder {
  private SaleDetailActivity target;

  @UiThread
  public SaleDetailActivity_ViewBinding(SaleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleDetailActivity_ViewBinding(SaleDetailActivity target, View source) {
    this.target = target;

    // The title and list ids come from library R classes, and the search and filter ids from the
    // app's R class. Each id must resolve to a view of the given type, or binding throws with the
    // quoted field name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_search, "field 'etSearch'", SeachEditView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_filter, "field 'tvFilter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleDetailActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;
    target.etSearch = null;
    target.tvFilter = null;
  }
}
