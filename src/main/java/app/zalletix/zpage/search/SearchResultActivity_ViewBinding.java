/*
 * Connects SearchResultActivity's view fields to the views in its layout, in the form used by
 * ButterKnife. The constructor looks up each id in the source view and stores the typed view in
 * the activity's package-private field; ButterKnife's findRequiredViewAsType throws if a view is
 * missing or of another type. unbind nulls every field and the target, so a second call throws.
 */
package app.zalletix.zpage.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.ScreeningControls;
import app.zalletix.view.controls.SearchLenovoLayout;
import app.zalletix.view.controls.SearchNewLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // The string names the field in the error thrown when the view is missing or of the wrong
    // type.
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.sc_goods = Utils.findRequiredViewAsType(source, R.id.sc_goods, "field 'sc_goods'", ScreeningControls.class);
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_new_layout, "field 'search_layout'", SearchNewLayout.class);
    // ll_root, tv_empty and iv_empty are looked up with ids from app.eldatix.hongtong.R, matching
    // the activity's annotations.
    target.ll_root = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.layout_search_lenovo = Utils.findRequiredViewAsType(source, R.id.ll_layout_search_lenovo, "field 'layout_search_lenovo'", SearchLenovoLayout.class);
    target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty_click = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tv_empty_click'", TextView.class);
    target.iv_go_top = Utils.findRequiredViewAsType(source, R.id.iv_go_top, "field 'iv_go_top'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_filter = null;
    target.sc_goods = null;
    target.search_layout = null;
    target.ll_root = null;
    target.layout_search_lenovo = null;
    target.customEmptyView = null;
    target.tv_empty = null;
    target.iv_empty = null;
    target.tv_empty_click = null;
    target.iv_go_top = null;
  }
}
