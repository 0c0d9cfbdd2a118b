/*
 * Connects SearchGoodsFragment's recycler_view and ll_root to views in the inflated layout, and
 * nulls both fields on unbind.
 */
package app.zalletix.zpage.search.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.eldatix.hongtong.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchGoodsFragment_ViewBinding implements Unbinder {
  private SearchGoodsFragment target;

  public SearchGoodsFragment_ViewBinding(SearchGoodsFragment target, View source) {
    this.target = target;

    // Both lookups throw when the view is missing or has another type, so the layout must contain
    // these ids.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled first, a second unbind throws above.
    this.target = null;

    target.recycler_view = null;
    target.ll_root = null;
  }
}
