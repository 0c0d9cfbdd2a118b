/*
 * Connects EatViewHolder to the eight views of one EatAdapter card: cover image, description,
 * author portrait and name, card container, video mark, like icon and like count. The constructor
 * looks up each view by id in the inflated card and stores it in the holder. It throws with the
 * field's name when a view is missing or of a different type. unbind clears all eight fields
 * again.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EatAdapter$EatViewHolder_ViewBinding implements Unbinder {
  private EatAdapter.EatViewHolder target;

  @UiThread
  public EatAdapter$EatViewHolder_ViewBinding(EatAdapter.EatViewHolder target, View source) {
    this.target = target;

    target.eatImage = Utils.findRequiredViewAsType(source, R.id.eatImage, "field 'eatImage'", ImageView.class);
    target.eatDes = Utils.findRequiredViewAsType(source, R.id.eatDes, "field 'eatDes'", TextView.class);
    target.personHead = Utils.findRequiredViewAsType(source, R.id.personHead, "field 'personHead'", ImageView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.personName, "field 'personName'", TextView.class);
    target.eatParent = Utils.findRequiredViewAsType(source, R.id.eatParent, "field 'eatParent'", ConstraintLayout.class);
    target.videoMark = Utils.findRequiredViewAsType(source, R.id.videoMark, "field 'videoMark'", ImageView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", ImageView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.likeNum, "field 'likeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EatAdapter.EatViewHolder target = this.target;
    // A repeated unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eatImage = null;
    target.eatDes = null;
    target.personHead = null;
    target.personName = null;
    target.eatParent = null;
    target.videoMark = null;
    target.like = null;
    target.likeNum = null;
  }
}
