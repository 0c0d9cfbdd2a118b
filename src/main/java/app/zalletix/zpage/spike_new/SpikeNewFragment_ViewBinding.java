/*
 * Fills the fragment's recyclerView and smartRefresh fields from the given view, throwing when a
 * required view is missing or of the wrong type, and unbind nulls both fields again.
 */
package app.zalletix.zpage.spike_new;

import android.view.View;

import app.zalletix.R;
import app.zalletix.view.customeview.ParentRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpikeNewFragment_ViewBinding implements Unbinder {
    private SpikeNewFragment target;

    public SpikeNewFragment_ViewBinding(SpikeNewFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.decorationRecyclerView, "field 'recyclerView'", ParentRecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.decorationSmartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SpikeNewFragment target = this.target;
        // A second unbind finds target already cleared and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefresh = null;
    }
}
