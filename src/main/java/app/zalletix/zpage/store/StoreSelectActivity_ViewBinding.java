/*
 * Binds the activity's title text, search box, refresh layout and store list by looking up each
 * one in a source view and casting it to its type, and clears those same fields on unbind. The
 * one-argument constructor uses the window's decor view as the source, and each binding may be
 * unbound once.
 */
package app.zalletix.zpage.store;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.R;

public class StoreSelectActivity_ViewBinding implements Unbinder {
  private StoreSelectActivity target;

  @UiThread
  public StoreSelectActivity_ViewBinding(StoreSelectActivity target) {
    // The decor view holds the whole window hierarchy, so every id bound below is searched under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSelectActivity_ViewBinding(StoreSelectActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.searchStore = Utils.findRequiredViewAsType(source, app.zalletix.R.id.searchStore, "field 'searchStore'", EditText.class);
    target.storeSmartRefresh = Utils.findRequiredViewAsType(source, app.zalletix.R.id.storeSmartRefresh, "field 'storeSmartRefresh'", SmartRefreshLayout.class);
    target.storeRecyclerView = Utils.findRequiredViewAsType(source, app.zalletix.R.id.storeRecyclerView, "field 'storeRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSelectActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.searchStore = null;
    target.storeSmartRefresh = null;
    target.storeRecyclerView = null;
  }
}
