/*
 * Butter Knife binding that fills CommonSettingActivity's view fields from a root view and sets
 * them back to null on unbind. The one-argument constructor uses the window's decor view as the
 * root, so it must run after the activity's content is set. Each lookup uses
 * findRequiredViewAsType, which throws if an id is missing or has the wrong view type; the error
 * names the field.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.customeview.SwitchButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommonSettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private CommonSettingActivity target;

  @UiThread
  public CommonSettingActivity_ViewBinding(CommonSettingActivity target) {
    // Binds against the decor view, which includes both the content layout and the title bar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonSettingActivity_ViewBinding(CommonSettingActivity target, View source) {
    this.target = target;

    target.ll_account_safe = Utils.findRequiredViewAsType(source, R.id.ll_account_safe, "field 'll_account_safe'", LinearLayout.class);
    target.ll_pwd_login = Utils.findRequiredViewAsType(source, R.id.ll_pwd_login, "field 'll_pwd_login'", LinearLayout.class);
    target.ll_userpro = Utils.findRequiredViewAsType(source, R.id.ll_userpro, "field 'll_userpro'", LinearLayout.class);
    target.ll_privitypro = Utils.findRequiredViewAsType(source, R.id.ll_privitypro, "field 'll_privitypro'", LinearLayout.class);
    target.ll_version = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'll_version'", LinearLayout.class);
    target.ll_aboutus = Utils.findRequiredViewAsType(source, R.id.ll_aboutus, "field 'll_aboutus'", LinearLayout.class);
    target.btn_logout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btn_logout'", Button.class);
    // tv_title is looked up in the same root as the page views, so the activity's inflated
    // hierarchy must contain it.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_toUpdate = Utils.findRequiredViewAsType(source, R.id.tv_toUpdate, "field 'tv_toUpdate'", TextView.class);
    target.tv_total_cache = Utils.findRequiredViewAsType(source, R.id.tv_total_cache, "field 'tv_total_cache'", TextView.class);
    target.ll_clear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'll_clear'", LinearLayout.class);
    target.ll_qualifications = Utils.findRequiredViewAsType(source, R.id.ll_qualifications, "field 'll_qualifications'", LinearLayout.class);
    target.videoSwitchButton = Utils.findRequiredViewAsType(source, R.id.videoSwitchButton, "field 'videoSwitchButton'", SwitchButton.class);
    // Bound as a plain View, so a view of any type with this id passes the type check.
    target.lineQualifications = Utils.findRequiredViewAsType(source, R.id.lineQualifications, "field 'lineQualifications'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields are nulled.
    this.target = null;

    // Nulling every field stops the activity from holding its views after unbind.
    target.ll_account_safe = null;
    target.ll_pwd_login = null;
    target.ll_userpro = null;
    target.ll_privitypro = null;
    target.ll_version = null;
    target.ll_aboutus = null;
    target.btn_logout = null;
    target.tv_title = null;
    target.tv_toUpdate = null;
    target.tv_total_cache = null;
    target.ll_clear = null;
    target.ll_qualifications = null;
    target.videoSwitchButton = null;
    target.lineQualifications = null;
  }
}
