/*
 * ButterKnife binding for StockView. The constructor looks up three required views by id in the
 * source view and stores them on the target's fields. unbind nulls those fields and drops the
 * target. The one-argument constructor uses the target itself as the source view.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StockView_ViewBinding implements Unbinder {
  private StockView target;

  @UiThread
  public StockView_ViewBinding(StockView target) {
    this(target, target);
  }

  @UiThread
  public StockView_ViewBinding(StockView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name is used in that error message.
    target.saleCount = Utils.findRequiredViewAsType(source, R.id.saleCount, "field 'saleCount'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockView target = this.target;
    // Because the first unbind clears target, a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saleCount = null;
    target.stock = null;
    target.line = null;
  }
}
