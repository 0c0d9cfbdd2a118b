/*
 * Butter Knife binding for MoreProductActivity. The constructor finds each bound view under the
 * source view, assigns it to the activity's field and wires debounced click listeners on the share
 * and back views to the activity's onClick. unbind nulls those fields, detaches both listeners and
 * may run only once.
 */
package app.zalletix.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.eldatix.hongtong.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoreProductActivity_ViewBinding implements Unbinder {
    private MoreProductActivity target;

    /**
     * The two views that carry click listeners, kept so that unbind can detach them.
     */
    private View view7f090565;
    private View view7f0903e7;

    public MoreProductActivity_ViewBinding(MoreProductActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole window, including
        // the title-bar layout.
        this(target, target.getWindow().getDecorView());
    }

    public MoreProductActivity_ViewBinding(final MoreProductActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name appears in that error message.
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        target.tv_empty_click = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_empty_click, "field 'tv_empty_click'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
        target.shopTitle = Utils.findRequiredViewAsType(source, R.id.shopTitle, "field 'shopTitle'", ConstraintLayout.class);
        target.shopping_cart_num = Utils.findRequiredViewAsType(source, R.id.shopping_cart_num, "field 'shopping_cart_num'", TextView.class);
        // The share view is both a field and a click target, so it is found once and then cast
        // separately.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        view7f090565 = view;
        // Butter Knife's debouncing listener ignores further clicks until the current one has been
        // dispatched, which keeps a double tap from opening the share popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.parent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.parent, "field 'parent'", ConstraintLayout.class);
        target.iv_to_top = Utils.findRequiredViewAsType(source, app.zalletix.R.id.iv_go_top, "field 'iv_to_top'", ImageView.class);
        // The back button has no field; only its click listener is bound.
        view = Utils.findRequiredView(source, app.zalletix.R.id.ibt_back, "method 'onClick'");
        view7f0903e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MoreProductActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_empty = null;
        target.iv_empty = null;
        target.tv_empty_click = null;
        target.tv_title = null;
        target.shopTitle = null;
        target.shopping_cart_num = null;
        target.iv_share = null;
        target.parent = null;
        target.iv_to_top = null;

        // Removing the listeners drops their references to the activity held through the captured
        // target.
        view7f090565.setOnClickListener(null);
        view7f090565 = null;
        view7f0903e7.setOnClickListener(null);
        view7f0903e7 = null;
    }
}
