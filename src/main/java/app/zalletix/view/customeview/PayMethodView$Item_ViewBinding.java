/*
 * Links a PayMethodView.Item to its child views and routes clicks on the row layout to
 * Item.OnClick through a debouncing listener; unbind clears those links.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayMethodView$Item_ViewBinding implements Unbinder {
    private PayMethodView.Item target;

    private View itemLayoutView;

    public PayMethodView$Item_ViewBinding(PayMethodView.Item target) {
        // The item is itself the root view, so it also serves as the source for the lookups.
        this(target, target);
    }

    public PayMethodView$Item_ViewBinding(PayMethodView.Item target, View source) {
        this.target = target;

        // Each required lookup fails at bind time if its id is absent from the inflated layout.
        target.payTextView = Utils.findRequiredViewAsType(source, R.id.payTextView, "field 'payTextView'", TextView.class);
        target.payCheckView = Utils.findRequiredViewAsType(source, R.id.payCheckView, "field 'payCheckView'", CheckBox.class);
        target.ysf = Utils.findRequiredViewAsType(source, R.id.layout_yunshanfu, "field 'ysf'", ViewStub.class);
        View view = Utils.findRequiredView(source, R.id.itemLayout, "method 'OnClick'");
        // Kept so that unbind can detach the click listener.
        itemLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayMethodView.Item target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payTextView = null;
        target.payCheckView = null;
        target.ysf = null;

        itemLayoutView.setOnClickListener(null);
        itemLayoutView = null;
    }
}
