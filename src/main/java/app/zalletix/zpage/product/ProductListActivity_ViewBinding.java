/*
 * Links ProductListActivity's two view fields to views in its layout and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, so it must run after the
 * content view is set. A missing view, or one of the wrong type, makes findRequiredViewAsType
 * throw.
 */
package app.zalletix.zpage.product;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.eldatix.hongtong.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  public ProductListActivity_ViewBinding(ProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
    this.target = target;

    target.productListRecyclerView = Utils.findRequiredViewAsType(source, R.id.productListRecyclerView, "field 'productListRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductListActivity target = this.target;
    // Only the first unbind call succeeds; any later call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productListRecyclerView = null;
    target.tvTitle = null;
  }
}
