/*
 * Connects SearchAllFragment's three view fields to views found in the inflated layout, and sets
 * them back to null on unbind.
 */
package app.zalletix.zpage.search.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.eldatix.hongtong.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchAllFragment_ViewBinding implements Unbinder {
  private SearchAllFragment target;

  public SearchAllFragment_ViewBinding(SearchAllFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must hold
    // all three views. The list's id comes from app.zalletix.R and the other two from
    // app.eldatix.hongtong.R.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.rv_fragment_search_all_list = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rv_fragment_search_all_list, "field 'rv_fragment_search_all_list'", RecyclerView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchAllFragment target = this.target;
    // A second unbind fails here because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.rv_fragment_search_all_list = null;
    target.ll_root = null;
  }
}
