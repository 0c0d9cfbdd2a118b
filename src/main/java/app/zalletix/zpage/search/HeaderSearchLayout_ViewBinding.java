/*
 * Fills HeaderSearchLayout's annotated view fields: the constructor finds each view by id under a
 * source view and assigns it to the matching field, and unbind sets every field back to null.
 * HeaderSearchLayout.init reaches it through ButterKnife.bind(this, layoutView), which passes the
 * inflated header_search layout as the source.
 */
package app.zalletix.zpage.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.view.controls.SearchLenovoLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

public class HeaderSearchLayout_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that the fields can be cleared; it is null afterwards.
   */
  private HeaderSearchLayout target;

  /**
   * Uses the target itself as the root for the view lookups.
   */
  public HeaderSearchLayout_ViewBinding(HeaderSearchLayout target) {
    this(target, target);
  }

  public HeaderSearchLayout_ViewBinding(HeaderSearchLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has a different type,
    // naming the field in the message, so header_search must contain all eight ids.
    target.flow_history = Utils.findRequiredViewAsType(source, R.id.flow_history, "field 'flow_history'", TagFlowLayout.class);
    target.flow_recommend = Utils.findRequiredViewAsType(source, R.id.flow_recommend, "field 'flow_recommend'", TagFlowLayout.class);
    target.rl_activity_search = Utils.findRequiredViewAsType(source, R.id.rl_activity_search, "field 'rl_activity_search'", RelativeLayout.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.layout_search_lenovo = Utils.findRequiredViewAsType(source, R.id.layout_search_lenovo, "field 'layout_search_lenovo'", SearchLenovoLayout.class);
    target.constraintCommon = Utils.findRequiredViewAsType(source, R.id.constraintCommon, "field 'constraintCommon'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HeaderSearchLayout target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flow_history = null;
    target.flow_recommend = null;
    target.rl_activity_search = null;
    target.iv_delete = null;
    target.tv_hot = null;
    target.tvRight = null;
    target.layout_search_lenovo = null;
    target.constraintCommon = null;
  }
}
