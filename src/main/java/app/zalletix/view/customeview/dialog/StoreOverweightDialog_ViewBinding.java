/*
 * Connects StoreOverweightDialog's annotated fields to views found by id and routes clicks on tvGo
 * and tvPick to the dialog's onClick. The constructor looks up all four views and keeps the two
 * clickable ones so unbind can detach their listeners. unbind nulls the dialog's fields and may
 * run only once.
 */
package app.zalletix.view.customeview.dialog;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StoreOverweightDialog_ViewBinding implements Unbinder {
    private StoreOverweightDialog target;

    private View tvGoTargetView;

    private View tvPickTargetView;

    public StoreOverweightDialog_ViewBinding(StoreOverweightDialog target) {
        // The one-argument form searches the dialog window's decor view, which requires the
        // dialog's content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    public StoreOverweightDialog_ViewBinding(final StoreOverweightDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvGo, "field 'tvGo' and method 'onClick'");
        target.tvGo = Utils.castView(view, R.id.tvGo, "field 'tvGo'", TextView.class);
        tvGoTargetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvContent has no click handler, so it is looked up with its type in one call and no view
        // is kept for unbind.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvPick, "field 'tvPick' and method 'onClick'");
        target.tvPick = Utils.castView(view, R.id.tvPick, "field 'tvPick'", TextView.class);
        tvPickTargetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The divider field is a plain View, so the found view is assigned without a cast.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    public void unbind() {
        StoreOverweightDialog target = this.target;
        // A second unbind call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGo = null;
        target.tvContent = null;
        target.tvPick = null;
        target.view = null;

        // Only tvGo and tvPick received listeners, so only they are detached.
        tvGoTargetView.setOnClickListener(null);
        tvGoTargetView = null;
        tvPickTargetView.setOnClickListener(null);
        tvPickTargetView = null;
    }
}
