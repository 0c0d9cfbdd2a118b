/*
 * Binds RangeStoreActivity's title, total, list and refresh-layout fields to views found by id.
 * unbind sets those fields back to null, and a second unbind throws. The ids come from several R
 * classes, and each must resolve to a view in the bound layout.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.R;

public class RangeStoreActivity_ViewBinding implements Unbinder {
  private RangeStoreActivity target;

  @UiThread
  public RangeStoreActivity_ViewBinding(RangeStoreActivity target) {
    // The search starts from the window's decor view, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RangeStoreActivity_ViewBinding(RangeStoreActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RangeStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTotal = null;
    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
