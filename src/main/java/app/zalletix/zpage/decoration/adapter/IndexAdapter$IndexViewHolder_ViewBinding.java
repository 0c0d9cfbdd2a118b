/*
 * Finds the index holder's indicator view by id, stores it in the holder, and clears it on unbind,
 * which may run only once.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.customeview.CustomerIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IndexAdapter$IndexViewHolder_ViewBinding implements Unbinder {
  private IndexAdapter.IndexViewHolder target;

  @UiThread
  public IndexAdapter$IndexViewHolder_ViewBinding(IndexAdapter.IndexViewHolder target,
      View source) {
    this.target = target;

    target.indexView = Utils.findRequiredViewAsType(source, R.id.indexView, "field 'indexView'", CustomerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexAdapter.IndexViewHolder target = this.target;
    // A null target marks an earlier unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexView = null;
  }
}
