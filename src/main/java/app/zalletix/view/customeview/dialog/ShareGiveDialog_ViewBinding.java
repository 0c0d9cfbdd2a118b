/*
 * Connects ShareGiveDialog's annotated fields to views found by id and routes clicks on the
 * cancel, share and close views to the dialog's onClick. The constructor does every lookup and
 * listener setup in one pass and keeps each clickable view so unbind can detach its listener
 * later. unbind clears the dialog's fields and listeners and may run only once.
 */
package app.zalletix.view.customeview.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.eldatix.hongtong.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareGiveDialog_ViewBinding implements Unbinder {
    private ShareGiveDialog target;

    private View cancelTargetView;

    private View shareTargetView;

    private View closeTargetView;

    public ShareGiveDialog_ViewBinding(ShareGiveDialog target) {
        // The one-argument form searches the dialog window's decor view, so the dialog's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ShareGiveDialog_ViewBinding(final ShareGiveDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, using the quoted
        // description to name the affected field and method in the message.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        cancelTargetView = view;
        // DebouncingOnClickListener ignores a further click that arrives before it re-enables
        // itself, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, app.zalletix.R.id.share, "field 'share' and method 'onClick'");
        target.share = Utils.castView(view, app.zalletix.R.id.share, "field 'share'", TextView.class);
        shareTargetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        closeTargetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivImg has no click handler, so only its typed field is assigned and no view is kept for
        // unbind.
        target.ivImg = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ivImg, "field 'ivImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShareGiveDialog target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel = null;
        target.share = null;
        target.iv_close = null;
        target.ivImg = null;

        // Listeners are removed from the stored views so later taps no longer call onClick on the
        // released dialog.
        cancelTargetView.setOnClickListener(null);
        cancelTargetView = null;
        shareTargetView.setOnClickListener(null);
        shareTargetView = null;
        closeTargetView.setOnClickListener(null);
        closeTargetView = null;
    }
}
