/*
 * Connects the error placeholder holder of DecorationErrorAdapter to its views. The constructor
 * finds each required view in the inflated row and stores it in the holder, and unbind drops those
 * references again. ButterKnife.bind in the holder's constructor reaches this class, so binding
 * happens once per holder.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.eldatix.hongtong.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationErrorAdapter$ErrorViewHolder_ViewBinding implements Unbinder {
  private DecorationErrorAdapter.ErrorViewHolder target;

  @UiThread
  public DecorationErrorAdapter$ErrorViewHolder_ViewBinding(
      DecorationErrorAdapter.ErrorViewHolder target, View source) {
    this.target = target;

    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationErrorAdapter.ErrorViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmpty = null;
    target.tvEmpty = null;
    target.parent = null;
  }
}
