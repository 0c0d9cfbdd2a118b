/*
 * Binds OrderRemarkActivity's views and click handlers. The one-argument constructor uses the
 * window's decor view as the root; each required view is then looked up and cast, and tv_add and
 * tvSave get debounced listeners that forward to the activity's onClick. unbind reverses this by
 * nulling the fields and listeners, and throws IllegalStateException when called a second time.
 */
package app.zalletix.zpage.confirmorder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import io.rong.imkit.R;

public class OrderRemarkActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private OrderRemarkActivity target;

    /**
     * Kept so unbind can detach the listeners from these two views.
     */
    private View tvAddView;
    private View tvSaveView;

    public OrderRemarkActivity_ViewBinding(OrderRemarkActivity target) {
        // The activity's content must already be set, because each required lookup throws when its
        // view is missing.
        this(target, target.getWindow().getDecorView());
    }

    public OrderRemarkActivity_ViewBinding(final OrderRemarkActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, app.zalletix.R.id.tv_add, "field 'tvAdd' and method 'onClick'");
        target.tvAdd = Utils.castView(view, app.zalletix.R.id.tv_add, "field 'tvAdd'", TextView.class);
        tvAddView = view;
        // DebouncingOnClickListener ignores a click that follows another before the next frame, so
        // a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etInput = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_help, "field 'etInput'", EditText.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.tvNumber, "field 'tvNumber'", TextView.class);
        view = Utils.findRequiredView(source, app.zalletix.R.id.tvSave, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, app.zalletix.R.id.tvSave, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, app.zalletix.R.id.flow_history1, "field 'tagFlowLayout'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local and nulls the field first, marking the bindings cleared
        // before the fields are reset.
        OrderRemarkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvAdd = null;
        target.etInput = null;
        target.tvNumber = null;
        target.tvSave = null;
        target.tagFlowLayout = null;

        tvAddView.setOnClickListener(null);
        tvAddView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
