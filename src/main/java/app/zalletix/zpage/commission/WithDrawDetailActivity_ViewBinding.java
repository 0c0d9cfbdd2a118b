/*
 * ButterKnife view binding for WithDrawDetailActivity. It stores the title text and the withdrawal
 * detail list into the activity's fields, and unbind sets both back to null. The one-argument
 * constructor searches from the window's decor view, so the content must already be set.
 */
package app.zalletix.zpage.commission;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class WithDrawDetailActivity_ViewBinding implements Unbinder {
  private WithDrawDetailActivity target;

  @UiThread
  public WithDrawDetailActivity_ViewBinding(WithDrawDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawDetailActivity_ViewBinding(WithDrawDetailActivity target, View source) {
    this.target = target;

    // The title id comes from a library R class and the list id from the app's R class. A missing
    // id or a view of the wrong type throws with the quoted field name.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rc_withdraw_details = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rc_withdraw_details, "field 'rc_withdraw_details'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawDetailActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rc_withdraw_details = null;
  }
}
