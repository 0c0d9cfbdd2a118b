/*
 * Assigns HoriPayActivity's three view fields from a root view, which defaults to the window's
 * decor view, and sets them to null in unbind. No click listeners are attached here; the activity
 * sets its own. A second call to unbind throws IllegalStateException.
 */
package app.zalletix.zpage.balance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.eldatix.hongtong.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HoriPayActivity_ViewBinding implements Unbinder {
  private HoriPayActivity target;

  public HoriPayActivity_ViewBinding(HoriPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HoriPayActivity_ViewBinding(HoriPayActivity target, View source) {
    this.target = target;

    // ll_parent resolves through the imported app.eldatix.hongtong R, and the other two through
    // app.zalletix.R, matching the activity's annotations.
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, app.zalletix.R.id.iv_code, "field 'ivQrCode'", ImageView.class);
    target.tv_see_num = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_see_num, "field 'tv_see_num'", TextView.class);
  }

  @Override
  public void unbind() {
    HoriPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_parent = null;
    target.ivQrCode = null;
    target.tv_see_num = null;
  }
}
