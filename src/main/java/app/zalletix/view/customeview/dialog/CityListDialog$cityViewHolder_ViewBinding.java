/*
 * Connects the three labels of a city list row holder to views found by id in the row, and nulls
 * them again on unbind.
 */
package app.zalletix.view.customeview.dialog;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CityListDialog$cityViewHolder_ViewBinding implements Unbinder {
  private CityListDialog.cityViewHolder target;

  public CityListDialog$cityViewHolder_ViewBinding(CityListDialog.cityViewHolder target,
      View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.tv_item_city_list_dialog_head, "field 'head'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_city_list_dialog_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.tv_item_city_list_dialog_name, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    CityListDialog.cityViewHolder target = this.target;
    // A second unbind throws here instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.title = null;
    target.text = null;
  }
}
