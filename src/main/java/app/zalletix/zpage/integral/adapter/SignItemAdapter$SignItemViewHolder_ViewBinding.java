/*
 * Binds the four views of one strip entry by id when constructed, and nulls them on unbind. A
 * second unbind throws, because the target is cleared on the first. The two line views are looked
 * up as plain View, while the icon and time text are checked against their classes.
 */
package app.zalletix.zpage.integral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SignItemAdapter$SignItemViewHolder_ViewBinding implements Unbinder {
  private SignItemAdapter.SignItemViewHolder target;

  @UiThread
  public SignItemAdapter$SignItemViewHolder_ViewBinding(SignItemAdapter.SignItemViewHolder target,
      View source) {
    this.target = target;

    target.signIcon = Utils.findRequiredViewAsType(source, R.id.signIcon, "field 'signIcon'", ImageView.class);
    // findRequiredView throws if the layout lacks this id, but it does not check the view's class.
    target.signLineLeft = Utils.findRequiredView(source, R.id.signLineLeft, "field 'signLineLeft'");
    target.signLineRight = Utils.findRequiredView(source, R.id.signLineRight, "field 'signLineRight'");
    target.signTime = Utils.findRequiredViewAsType(source, R.id.signTime, "field 'signTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignItemAdapter.SignItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signIcon = null;
    target.signLineLeft = null;
    target.signLineRight = null;
    target.signTime = null;
  }
}
