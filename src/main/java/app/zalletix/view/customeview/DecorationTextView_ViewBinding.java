/*
 * Fills DecorationTextView's name and tag fields from its view tree and nulls them on unbind.
 * findRequiredViewAsType throws if either id is missing or has the wrong type.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationTextView_ViewBinding implements Unbinder {
  private DecorationTextView target;

  public DecorationTextView_ViewBinding(DecorationTextView target) {
    // The view is its own source because its layout is inflated into itself.
    this(target, target);
  }

  public DecorationTextView_ViewBinding(DecorationTextView target, View source) {
    this.target = target;

    target.commodityName = Utils.findRequiredViewAsType(source, R.id.name, "field 'commodityName'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
  }

  @Override
  public void unbind() {
    DecorationTextView target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityName = null;
    target.tag = null;
  }
}
