/*
 * Binds ApplyResultActivity's title, icon, two text views and retry button to its fields and
 * clears them on unbind. Views are looked up under the window's decor view unless a source view is
 * passed in.
 */
package app.zalletix.zpage.leader;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class ApplyResultActivity_ViewBinding implements Unbinder {
  private ApplyResultActivity target;

  public ApplyResultActivity_ViewBinding(ApplyResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyResultActivity_ViewBinding(ApplyResultActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the inflated layout or the view is of another
    // type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.btnAgain = Utils.findRequiredViewAsType(source, app.zalletix.R.id.btn_again, "field 'btnAgain'", Button.class);
  }

  @Override
  public void unbind() {
    ApplyResultActivity target = this.target;
    // A binding can be cleared only once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivIcon = null;
    target.tvContent = null;
    target.tvDesc = null;
    target.btnAgain = null;
  }
}
