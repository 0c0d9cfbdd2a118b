/*
 * Binds the four views of an InvoiceFragment from a root view into the fragment's fields and
 * clears them again on unbind. Each lookup throws if its id is missing from the source view or
 * names a view of the wrong type. Unbind works only once, because it drops the target reference
 * and a second call throws.
 */
package app.zalletix.zpage.invoice;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.eldatix.hongtong.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvoiceFragment_ViewBinding implements Unbinder {
  private InvoiceFragment target;

  public InvoiceFragment_ViewBinding(InvoiceFragment target, View source) {
    this.target = target;

    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefresh'", SmartRefreshLayout.class);
    // The ids come from several R classes, so each must exist in the fragment's inflated layout or
    // binding fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, app.zalletix.R.id.empty, "field 'empty'", ConstraintLayout.class);
    target.reLoad = Utils.findRequiredViewAsType(source, app.zalletix.R.id.reLoad, "field 'reLoad'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InvoiceFragment target = this.target;
    // A second unbind finds the target already nulled and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.recyclerView = null;
    target.empty = null;
    target.reLoad = null;
  }
}
