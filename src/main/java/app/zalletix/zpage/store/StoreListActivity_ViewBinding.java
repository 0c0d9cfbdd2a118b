/*
 * Fills StoreListActivity's five view fields from a root view and routes tv_cancel clicks to the
 * activity's onClick. unbind nulls those fields and detaches the listener. A second unbind call
 * throws.
 */
package app.zalletix.zpage.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.controls.SearchLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Required lookups for StoreListActivity. Ids come from both app.zalletix.R and
 * app.eldatix.hongtong.R, and a missing view throws during construction.
 */
public class StoreListActivity_ViewBinding implements Unbinder {
    private StoreListActivity target;

    /**
     * Holds tv_cancel only so unbind can clear its listener, since tv_cancel has no field on the
     * activity.
     */
    private View view7f0805fc;

    public StoreListActivity_ViewBinding(StoreListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StoreListActivity_ViewBinding(final StoreListActivity target, View source) {
        this.target = target;

        View view;
        target.rc_history = Utils.findRequiredViewAsType(source, R.id.rc_history, "field 'rc_history'", RecyclerView.class);
        target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", SearchLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.iv_empty = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        target.tv_empty_click = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tv_empty_click'", TextView.class);
        view = Utils.findRequiredView(source, app.eldatix.hongtong.R.id.tv_cancel, "method 'onClick'");
        view7f0805fc = view;
        // Clicks are debounced, and each one goes to target.onClick, which checks for tv_cancel by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public     void unbind() {
        StoreListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any repeated unbind throw at the check above.
        this.target = null;

        target.rc_history = null;
        target.search_layout = null;
        target.tv_empty = null;
        target.iv_empty = null;
        target.tv_empty_click = null;

        view7f0805fc.setOnClickListener(null);
        view7f0805fc = null;
    }
}
