/*
 * Fills and later clears the three view fields of a TopImgLayout, looking each up by id in its
 * inflated layout.
 */
package app.zalletix.zpage.prodetails.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TopImgLayout_ViewBinding implements Unbinder {
  private TopImgLayout target;

  /**
   * The layout itself is the search root.
   */
  public TopImgLayout_ViewBinding(TopImgLayout target) {
    this(target, target);
  }

  public TopImgLayout_ViewBinding(TopImgLayout target, View source) {
    this.target = target;

    // Missing ids or wrong view classes throw here, naming the field in the message.
    target.nice_img = Utils.findRequiredViewAsType(source, R.id.nice_img, "field 'nice_img'", NiceImageView.class);
    target.iv_noselected = Utils.findRequiredViewAsType(source, R.id.iv_noselected, "field 'iv_noselected'", ImageView.class);
    target.tv_selected_index = Utils.findRequiredViewAsType(source, R.id.tv_selected_index, "field 'tv_selected_index'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes a repeated unbind throw IllegalStateException.
    TopImgLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nice_img = null;
    target.iv_noselected = null;
    target.tv_selected_index = null;
  }
}
