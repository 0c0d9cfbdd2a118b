/*
 * Binds the views and click handlers of ApplyAfterSaleActivity to its fields and later releases
 * them. The constructor looks up each required view under the source view and assigns it to the
 * matching activity field. It then attaches debounced click listeners that forward to the
 * activity's onClick. unbind clears every field and listener and can run only once.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.view.controls.ChangeNumEditView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class ApplyAfterSaleActivity_ViewBinding implements Unbinder {
    private ApplyAfterSaleActivity target;

    private View rlRefundReasonView;
    private View btnAfterSalesView;

    public ApplyAfterSaleActivity_ViewBinding(ApplyAfterSaleActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyAfterSaleActivity_ViewBinding(ApplyAfterSaleActivity target, View source) {
        this.target = target;

        // tv_title is looked up through the io.rong.imkit R class, while the other views use
        // app.zalletix.R.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

        target.rc_selector_pic = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rc_selector_pic, "field 'rc_selector_pic'", RecyclerView.class);

        target.root_sc = Utils.findRequiredViewAsType(source, app.zalletix.R.id.root_sc, "field 'root_sc'", LinearLayout.class);
        target.et_change_num = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_change_num, "field 'et_change_num'", ChangeNumEditView.class);
        target.et_mark = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_mark, "field 'et_mark'", EditText.class);
        target.tv_refund_name = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_refund_name, "field 'tv_refund_name'", TextView.class);
        target.tv_refund_amount = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_refund_amount, "field 'tv_refund_amount'", TextView.class);
        // The two clickable views are kept in fields so that unbind can detach their listeners.
        rlRefundReasonView = Utils.findRequiredView(source, app.zalletix.R.id.rl_refund_reason, "method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onClick once.
        rlRefundReasonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        btnAfterSalesView = Utils.findRequiredView(source, app.zalletix.R.id.btn_after_sales, "method 'onClick'");
        btnAfterSalesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        ApplyAfterSaleActivity target = this.target;
        // A second call finds target null and throws, so each binding may be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later call fails at the check above.
        this.target = null;
        target.tv_title = null;

        target.rc_selector_pic = null;
        target.root_sc = null;
        target.et_change_num = null;
        target.et_mark = null;
        target.tv_refund_name = null;
        target.tv_refund_amount = null;

        rlRefundReasonView.setOnClickListener(null);
        rlRefundReasonView = null;
        btnAfterSalesView.setOnClickListener(null);
        btnAfterSalesView = null;
    }
}
