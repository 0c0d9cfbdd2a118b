/*
 * Binds three views of CouponListActivity by id (title text, decoration list and refresh layout)
 * onto its fields. unbind clears them. The one-argument constructor looks the views up in the
 * window's decor view.
 */
package app.zalletix.zpage.decoration;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.customeview.ParentRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  @UiThread
  public CouponListActivity_ViewBinding(CouponListActivity target) {
    // Using the decor view lets the lookup search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has a different view type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.decorationRecyclerView, "field 'recyclerView'", ParentRecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.decorationSmartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
