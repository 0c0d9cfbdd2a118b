/*
 * Butter Knife binder for `VipOrderDetailActivity`. It looks up each bound view by id under a root
 * view and assigns it to the activity's package-private fields. `unbind` clears those fields once.
 */
package app.zalletix.zpage.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

/**
 * VipOrderDetailActivity ViewBinding
 */
public class VipOrderDetailActivity_ViewBinding implements Unbinder {
  private VipOrderDetailActivity target;

  public VipOrderDetailActivity_ViewBinding(VipOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VipOrderDetailActivity_ViewBinding(VipOrderDetailActivity target, View source) {
    this.target = target;

    // This id and the tvNumber id come from R classes other than app.zalletix.R. They must match
    // the ids in the activity's @BindView annotations.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // `findRequiredViewAsType` throws an exception naming the field if the id is absent or the
    // view has the wrong type. A layout change that drops one of these ids therefore fails at bind
    // time.
    target.tvStatus = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvName, "field 'tvName'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvWay, "field 'tvWay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_call, "field 'tv_call'", TextView.class);
  }

  @Override
  public void unbind() {
    VipOrderDetailActivity target = this.target;
    // A second `unbind` call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binder no longer holds the
    // activity.
    this.target = null;

    target.title = null;
    target.tvStatus = null;
    target.tvName = null;
    target.ivImg = null;
    target.tvNumber = null;
    target.tvOrderNo = null;
    target.tvWay = null;
    target.tvTime = null;
    target.tvCopy = null;
    target.tv_call = null;
  }
}
