/*
 * Binds BalanceDescriptionActivity's title field and its back-button click to views under a root
 * view, and clears both in unbind. The back button's debouncing listener forwards to the
 * activity's onClick. The view is kept in a field so that unbind can detach the listener. A second
 * call to unbind throws IllegalStateException.
 */
package app.zalletix.zpage.balance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class BalanceDescriptionActivity_ViewBinding implements Unbinder {
  private BalanceDescriptionActivity target;

  private View view2131297255;

  public BalanceDescriptionActivity_ViewBinding(BalanceDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BalanceDescriptionActivity_ViewBinding(final BalanceDescriptionActivity target,
      View source) {
    this.target = target;

    View view;
    // tv_title resolves through the imported io.rong.imkit R, while ibt_back uses the app's own R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, app.zalletix.R.id.ibt_back, "method 'onClick'");
    view2131297255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view2131297255.setOnClickListener(null);
    view2131297255 = null;
  }
}
