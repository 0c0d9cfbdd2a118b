/*
 * Fills ItemTab's icon and text fields from its own view tree and nulls them on unbind; a missing
 * or mistyped id throws during binding.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FightTogetherBottomView$ItemTab_ViewBinding implements Unbinder {
  private FightTogetherBottomView.ItemTab target;

  public FightTogetherBottomView$ItemTab_ViewBinding(FightTogetherBottomView.ItemTab target) {
    // The tab is its own source because item_bottom_tab is inflated into it.
    this(target, target);
  }

  public FightTogetherBottomView$ItemTab_ViewBinding(FightTogetherBottomView.ItemTab target,
      View source) {
    this.target = target;

    target.itemImg = Utils.findRequiredViewAsType(source, R.id.itemImg, "field 'itemImg'", ImageView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.itemContent, "field 'itemContent'", TextView.class);
  }

  @Override
  public void unbind() {
    FightTogetherBottomView.ItemTab target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // ItemTab checks these fields for null, so after unbind setStatus simply does nothing.
    target.itemImg = null;
    target.itemContent = null;
  }
}
