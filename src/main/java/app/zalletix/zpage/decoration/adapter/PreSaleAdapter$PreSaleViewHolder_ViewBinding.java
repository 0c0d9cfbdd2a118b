/*
 * Binds the five views of a PreSaleViewHolder: the title area, the title and description text, the
 * "more" link and the inner list. Each view is found by id in the source view and cast to its
 * field type. unbind drops the holder and sets every field to null, and it may run only once.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.eldatix.hongtong.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PreSaleAdapter$PreSaleViewHolder_ViewBinding implements Unbinder {
  private PreSaleAdapter.PreSaleViewHolder target;

  @UiThread
  public PreSaleAdapter$PreSaleViewHolder_ViewBinding(PreSaleAdapter.PreSaleViewHolder target,
      View source) {
    this.target = target;

    // This file imports app.eldatix.hongtong.R, so titleLayout and desc use it implicitly. The
    // other three fields name app.zalletix.R in full, matching the holder's annotations.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", ConstraintLayout.class);
    target.title = Utils.findRequiredViewAsType(source, app.zalletix.R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, app.zalletix.R.id.moreLayout, "field 'moreLayout'", LinearLayout.class);
    // The id is recyclerview in lower case while the field is recyclerView; the quoted name in the
    // error text follows the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, app.zalletix.R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreSaleAdapter.PreSaleViewHolder target = this.target;
    // Guards against a double unbind, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.title = null;
    target.desc = null;
    target.moreLayout = null;
    target.recyclerView = null;
  }
}
