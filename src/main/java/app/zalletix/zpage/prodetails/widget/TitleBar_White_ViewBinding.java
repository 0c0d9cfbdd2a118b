/*
 * Connects a TitleBar_White to the views in its inflated layout by id, writing each into the
 * matching field, and later clears those fields again through unbind.
 */
package app.zalletix.zpage.prodetails.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.view.controls.StatusBarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TitleBar_White_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private TitleBar_White target;

  /**
   * Uses the title bar itself as the root to search, which matches ButterKnife.bind(this, view) in
   * TitleBar_White, where the inflated view is the bar.
   */
  public TitleBar_White_ViewBinding(TitleBar_White target) {
    this(target, target);
  }

  public TitleBar_White_ViewBinding(TitleBar_White target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class; the quoted
    // field name is used only in that error message.
    target.statusBarTit = Utils.findRequiredViewAsType(source, R.id.status_bar_tit, "field 'statusBarTit'", StatusBarView.class);
    target.whiteBack = Utils.findRequiredViewAsType(source, R.id.white_back, "field 'whiteBack'", ImageButton.class);
    target.titleGroup = Utils.findRequiredViewAsType(source, R.id.title_group, "field 'titleGroup'", LinearLayout.class);
    target.whiteRbDetails = Utils.findRequiredViewAsType(source, R.id.white_rb_details, "field 'whiteRbDetails'", TextView.class);
    target.whiteRbShop = Utils.findRequiredViewAsType(source, R.id.white_rb_shop, "field 'whiteRbShop'", TextView.class);
    target.whiteRbPackage = Utils.findRequiredViewAsType(source, R.id.white_rb_package, "field 'whiteRbPackage'", TextView.class);
    target.whitePackageContainer = Utils.findRequiredViewAsType(source, R.id.white_package_container, "field 'whitePackageContainer'", ConstraintLayout.class);
    target.whiteShareTitleIcon = Utils.findRequiredViewAsType(source, R.id.white_share_title_icon, "field 'whiteShareTitleIcon'", ImageView.class);
    target.ivMoreGray = Utils.findRequiredViewAsType(source, R.id.iv_more_gray, "field 'ivMoreGray'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.headerParent = Utils.findRequiredViewAsType(source, R.id.headerParent, "field 'headerParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local and nulls the field before clearing views, so any later call
    // fails with IllegalStateException instead of clearing twice.
    TitleBar_White target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarTit = null;
    target.whiteBack = null;
    target.titleGroup = null;
    target.whiteRbDetails = null;
    target.whiteRbShop = null;
    target.whiteRbPackage = null;
    target.whitePackageContainer = null;
    target.whiteShareTitleIcon = null;
    target.ivMoreGray = null;
    target.rlTitle = null;
    target.headerParent = null;
  }
}
