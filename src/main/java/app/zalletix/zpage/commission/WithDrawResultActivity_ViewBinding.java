/*
 * Binds WithDrawResultActivity's annotated view fields to views found under a root view and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Each lookup is required, so a missing id or a wrong view type fails binding, and the error
 * message names the field. unbind may run only once per binding.
 */
package app.zalletix.zpage.commission;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class WithDrawResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private WithDrawResultActivity target;

  public WithDrawResultActivity_ViewBinding(WithDrawResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawResultActivity_ViewBinding(WithDrawResultActivity target, View source) {
    this.target = target;

    // tv_title uses the id from the imported io.rong.imkit R class. Every other lookup spells out
    // its R class in full.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ll_btns = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_btns, "field 'll_btns'", LinearLayout.class);
    target.btnTohome = Utils.findRequiredViewAsType(source, app.zalletix.R.id.btn_tohome, "field 'btnTohome'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, app.zalletix.R.id.btn_back, "field 'btnBack'", Button.class);
  }

  @Override
  public void unbind() {
    WithDrawResultActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.tv_title = null;
    target.ivIcon = null;
    target.tvContent = null;
    target.tvDesc = null;
    target.ll_btns = null;
    target.btnTohome = null;
    target.btnBack = null;
  }
}
