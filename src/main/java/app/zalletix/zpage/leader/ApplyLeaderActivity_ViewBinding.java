/*
 * Binds the views of ApplyLeaderActivity to its annotated fields and clears them again.
 * Construction looks up each required view in the source view and casts it. unbind then nulls the
 * fields and can run only once per binding instance.
 */
package app.zalletix.zpage.leader;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ApplyLeaderActivity_ViewBinding implements Unbinder {
  private ApplyLeaderActivity target;

  public ApplyLeaderActivity_ViewBinding(ApplyLeaderActivity target) {
    // With no source given, the lookup starts from the activity window's decor view, so the
    // content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyLeaderActivity_ViewBinding(ApplyLeaderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, so layout and
    // field types must stay in step; et_phone, for example, is bound as a TextView, matching its
    // field.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_store = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tv_store'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.et_phone, "field 'et_phone'", TextView.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
    target.btn_apply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btn_apply'", Button.class);
  }

  @Override
  public void unbind() {
    ApplyLeaderActivity target = this.target;
    // A second unbind call throws instead of silently re-clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first lets this binding no longer hold the activity once the fields are
    // cleared.
    this.target = null;

    target.iv_image = null;
    target.tv_title = null;
    target.et_name = null;
    target.tv_store = null;
    target.tv_sex = null;
    target.et_phone = null;
    target.et_idcard = null;
    target.btn_apply = null;
  }
}
