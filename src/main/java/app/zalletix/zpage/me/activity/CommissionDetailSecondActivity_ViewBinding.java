/*
 * Butter Knife binding that gives CommissionDetailSecondActivity its commission list and title
 * view from a source view and clears both in unbind(). Unlike the other screens' binders, it
 * imports app.zalletix.R and qualifies only the title id with io.rong.imkit.R.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommissionDetailSecondActivity_ViewBinding implements Unbinder {
    private CommissionDetailSecondActivity target;

    public CommissionDetailSecondActivity_ViewBinding(CommissionDetailSecondActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommissionDetailSecondActivity_ViewBinding(CommissionDetailSecondActivity target, View source) {
        this.target = target;

        // The list must be an androidx RecyclerView in the layout, or the typed lookup throws.
        target.rc_commission_details = Utils.findRequiredViewAsType(source, R.id.rc_commission_details, "field 'rc_commission_details'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        CommissionDetailSecondActivity target = this.target;
        // A second unbind finds target null and throws, so unbind must be called only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rc_commission_details = null;


        target.tv_title = null;
    }
}
