/*
 * Binds three views of VipCardBindActivity by looking each one up in a source view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as the
 * source. Unbind works once; a second call throws.
 */
package app.zalletix.zpage.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class VipCardBindActivity_ViewBinding implements Unbinder {
  private VipCardBindActivity target;

  public VipCardBindActivity_ViewBinding(VipCardBindActivity target) {
    // The decor view is used as the root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VipCardBindActivity_ViewBinding(VipCardBindActivity target, View source) {
    this.target = target;

    // The title id comes from the io.rong.imkit R class, while the other two ids come from
    // app.zalletix.R. findRequiredViewAsType throws if a view is missing or has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.rvCardList = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rv_card_list, "field 'rvCardList'", RecyclerView.class);
    target.bt_card_bind = Utils.findRequiredViewAsType(source, app.zalletix.R.id.bt_card_bind, "field 'bt_card_bind'", Button.class);
  }

  @Override
  public void unbind() {
    VipCardBindActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rvCardList = null;
    target.bt_card_bind = null;
  }
}
