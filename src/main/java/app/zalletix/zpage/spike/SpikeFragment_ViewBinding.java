/*
 * Looks up SpikeFragment's recycler view and refresh layout by id in the given view and assigns
 * them to the fragment, then clears them on unbind. The constructor fails if either view is
 * missing or has the wrong type. unbind works once; a second call throws because target is already
 * null.
 */
package app.zalletix.zpage.spike;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.customeview.ParentRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpikeFragment_ViewBinding implements Unbinder {
  private SpikeFragment target;

  @UiThread
  public SpikeFragment_ViewBinding(SpikeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.decorationRecyclerView, "field 'recyclerView'", ParentRecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.decorationSmartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any repeat call reaches the exception
    // above.
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
