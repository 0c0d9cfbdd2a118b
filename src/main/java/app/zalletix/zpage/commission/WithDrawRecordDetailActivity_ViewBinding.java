/*
 * ButterKnife view binding for WithDrawRecordDetailActivity. The constructor stores two time
 * texts, a content text, a bottom icon, a divider view and the title into the activity's fields.
 * unbind sets all six back to null. The one-argument constructor searches from the window's decor
 * view, so the content must already be set.
 */
package app.zalletix.zpage.commission;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WithDrawRecordDetailActivity_ViewBinding implements Unbinder {
  private WithDrawRecordDetailActivity target;

  @UiThread
  public WithDrawRecordDetailActivity_ViewBinding(WithDrawRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawRecordDetailActivity_ViewBinding(WithDrawRecordDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if its id is missing or the view has a
    // different type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.ivIconBottom = Utils.findRequiredViewAsType(source, R.id.iv_icon_bottom, "field 'ivIconBottom'", ImageView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", View.class);
    // Unlike the other ids here, the title id is taken from a library R class.
    target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawRecordDetailActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvContent2 = null;
    target.tvTime2 = null;
    target.ivIconBottom = null;
    target.line2 = null;
    target.tv_title = null;
  }
}
