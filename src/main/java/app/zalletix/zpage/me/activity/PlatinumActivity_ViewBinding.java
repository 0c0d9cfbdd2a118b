/*
 * Binds PlatinumActivity's views and click handlers in the Butter Knife pattern. The constructor
 * looks up each required view under the source view, assigns it to the activity's field, and wires
 * the back and renewal buttons to target.OnClick. It keeps those two button views so that unbind
 * can detach their listeners. unbind clears every bound field and listener and may run only once.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlatinumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private PlatinumActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View ibtBackView;

  private View btActivityPlatinumRenewalView;

  @UiThread
  public PlatinumActivity_ViewBinding(PlatinumActivity target) {
    // The one-argument form uses the window's decor view as the root, so lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatinumActivity_ViewBinding(final PlatinumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.iv_activity_platinum_head, "field 'headImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_activity_platinum_name, "field 'tvName'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_activity_platinum_spare, "field 'tvSave'", TextView.class);
    target.vipExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_platinum_time, "field 'vipExpireTime'", TextView.class);
    // Looked up untyped first because this view backs both a field and a click method; castView
    // then checks that it is an ImageButton.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageButton.class);
    ibtBackView = view;
    // Butter Knife's debouncing listener drops a second click that arrives in quick succession, so
    // OnClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rv_activity_platinum_privilege = Utils.findRequiredViewAsType(source, R.id.rv_activity_platinum_privilege, "field 'rv_activity_platinum_privilege'", RecyclerView.class);
    // The renewal button has no field; it is only bound for clicks, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.bt_activity_platinum_renewal, "method 'OnClick'");
    btActivityPlatinumRenewalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatinumActivity target = this.target;
    // A second call to unbind throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.tvName = null;
    target.tvSave = null;
    target.vipExpireTime = null;
    target.ivBack = null;
    target.rv_activity_platinum_privilege = null;

    // Removing the listeners releases the anonymous classes, which hold a reference to target.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    btActivityPlatinumRenewalView.setOnClickListener(null);
    btActivityPlatinumRenewalView = null;
  }
}
