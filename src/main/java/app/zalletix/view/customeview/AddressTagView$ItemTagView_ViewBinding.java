/*
 * Binds the tagName field of an AddressTagView.ItemTagView to the TextView with id tagName found
 * inside a source view, failing at once if that view is missing or of another type; unbind()
 * clears the field and throws if called a second time.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddressTagView$ItemTagView_ViewBinding implements Unbinder {
  private AddressTagView.ItemTagView target;

  /**
   * Uses the item view itself as the tree to search.
   */
  public AddressTagView$ItemTagView_ViewBinding(AddressTagView.ItemTagView target) {
    this(target, target);
  }

  public AddressTagView$ItemTagView_ViewBinding(AddressTagView.ItemTagView target, View source) {
    this.target = target;

    target.tagName = Utils.findRequiredViewAsType(source, R.id.tagName, "field 'tagName'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressTagView.ItemTagView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagName = null;
  }
}
